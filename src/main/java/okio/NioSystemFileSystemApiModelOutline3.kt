package okio

import java.util.StringJoiner

/**
 * Outlined call to the [StringJoiner] constructor.
 */
object NioSystemFileSystemApiModelOutline3 {
  /**
   * Static for direct calls; with nothing added, the joiner yields prefix plus suffix.
   */
  @JvmStatic
  fun createStringJoiner(
    delimiter: CharSequence,
    prefix: CharSequence,
    suffix: CharSequence,
  ): StringJoiner = StringJoiner(delimiter, prefix, suffix)
}
