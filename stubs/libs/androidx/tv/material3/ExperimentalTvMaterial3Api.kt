// Stand-in for androidx.tv.material3 (tv-material), which no registry here serves: its opt-in marker.
// Nothing in these stand-ins requires it; callers may still opt in.
package androidx.tv.material3

@RequiresOptIn(message = "This androidx.tv.material3 API is experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalTvMaterial3Api
