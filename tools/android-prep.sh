#!/bin/bash
# Android build steps Maven cannot do itself. Called by exec-maven-plugin (generate-sources) after
# dependency:copy-dependencies has put every resolved AAR in target/aar/<scope>/.
#  1. each AAR's classes.jar (+ libs/*.jar) is unzipped into target/classes (compile AARs) or
#     target/test-classes (test AARs), which are on Maven's compile / test class paths;
#  2. aapt2 compiles src/main/res and every AAR's res/, links them (app last = app wins) into
#     target/android/resources.ap_, and writes R.java for the app and every library package
#     (target/generated-sources/r) -- except packages whose R.java is checked in under src/main/java;
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where the manifest
#     and the resources APK are.
# usage: android-prep.sh <basedir> <target dir> [app package, if the manifest has no package=]
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd); T=$(mkdir -p "${2:-$BASE/target}" && cd "${2:-$BASE/target}" && pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
A=$T/android; X=$A/aar; C=$A/compiled; GEN=$T/generated-sources/r
MANIFEST=$BASE/src/main/AndroidManifest.xml
command -v aapt2 >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$X" "$C" "$T/classes" "$T/test-classes/com/android/tools"

# attrs the API 29 framework-res knows
[ -s "$A/fw-attrs.txt" ] || aapt2 dump resources "$FW" | sed -nE 's/^ +resource 0x0101[0-9a-f]{4} attr\/(\w+).*/\1/p' | sort -u > "$A/fw-attrs.txt"

extract() { # $1 = .aar -> $X/<name>/ {classes.jar, libs/, res/, AndroidManifest.xml, R.txt} (cached)
  local d=$X/$(basename "$1" .aar) u
  [ -f "$d/.done" ] && [ "$d/.done" -nt "$1" ] && return 0
  rm -rf "$d" "$C/$(basename "$d").zip"; mkdir -p "$d"
  unzip -q -o "$1" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  # aapt2 only knows API 29 framework attrs: a newer one (androidx.core's android:lStar) named in a
  # <declare-styleable> becomes a local attr android_<name>, so the R.styleable field name is unchanged
  [ -d "$d/res" ] && for u in $(grep -rhoE 'name="android:\w+"|android:\w+="' "$d/res" | sed -E 's/.*android:(\w+).*/\1/' \
                                | sort -u | comm -23 - "$A/fw-attrs.txt"); do
    echo "android-prep: $(basename "$d"): android:$u is newer than API 29 -> local attr android_$u"
    grep -rlZ "android:$u\b" "$d/res" | xargs -0 sed -i -E \
      -e "s#<attr name=\"android:$u\"\s*/>#<attr name=\"android_$u\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>#g" \
      -e "s#<item name=\"android:$u\">[^<]*</item>##g" -e "s#\sandroid:$u=\"[^\"]*\"##g"
  done
  touch "$d/.done"
}
classes() { # $1 = list of .aar, $2 = class output dir; unzip their jars there unless already done
  local f j s=""; for f in $1; do s+="$(basename "$f") $(stat -c %s "$f")"$'\n'; done
  [ "$s" = "$(cat "$2/.aars" 2>/dev/null; echo)" ] && return 0
  for f in $1; do for j in "$X/$(basename "$f" .aar)/classes.jar" "$X/$(basename "$f" .aar)"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done; done
  printf '%s' "$s" > "$2/.aars"
}
MAIN_AARS=$(ls "$T"/aar/compile/*.aar "$T"/aar/runtime/*.aar 2>/dev/null || true)
TEST_AARS=$(ls "$T"/aar/test/*.aar 2>/dev/null || true)
for f in $MAIN_AARS $TEST_AARS; do extract "$f"; done
classes "$MAIN_AARS" "$T/classes"
classes "$TEST_AARS" "$T/test-classes"

# manifest for the tests: the app's, plus the <activity> entries of test AARs (ui-test-manifest's
# ComponentActivity for createComposeRule(), androidx.test's activities). No other merging.
PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2 || true)
SET_PKG=""; [ -n "$PKG" ] || { PKG=${3:?no package= in the manifest: pass the app package}; SET_PKG=$PKG; }
ACTS=$(for f in $TEST_AARS; do d=$X/$(basename "$f" .aar)
  awk '/<activity( |>|$)/{a=1; o=0} a{print; if (!o) { if (/\/>/) {a=0; next}; if (/>/) o=1 }; if (o && /<\/activity>/) a=0}' \
    "$d/AndroidManifest.xml"; done \
  | sed -E 's/\s(tools):\w+="[^"]*"//g; s/\$\{applicationId\}/'"$PKG"'/g')
awk -v acts="$ACTS" '/<\/application>/{print acts} {print}' "$MANIFEST" \
  | sed -E "${SET_PKG:+0,/<manifest( |\$)/s//<manifest package=\"$SET_PKG\"\1/}" > "$A/AndroidManifest.xml"

# resources
OVERLAYS=(); PKGS=()
for f in $MAIN_AARS $TEST_AARS; do
  d=$X/$(basename "$f" .aar); z=$C/$(basename "$d").zip
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
    [ -f "$z" ] || aapt2 compile --dir "$d/res" -o "$z"
    OVERLAYS+=(-R "$z")
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -s "$d/R.txt" ] && [ ! -f "$BASE/src/main/java/${p//.//}/R.java" ] && PKGS+=("$p")
done
aapt2 compile --dir "$BASE/src/main/res" -o "$C/app.zip"
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
# the API 29 framework-res lacks newer manifest attributes (android:enableOnBackInvokedCallback): aapt2 links
# a copy without them, Robolectric reads the whole manifest
cp "$A/AndroidManifest.xml" "$A/aapt-manifest.xml"
for u in $(grep -oE 'android:\w+=' "$MANIFEST" | sed -E 's/android:(\w+)=/\1/' | sort -u | comm -23 - "$A/fw-attrs.txt"); do
  sed -i -E "s/\s+android:$u=\"[^\"]*\"//g" "$A/aapt-manifest.xml"
done
aapt2 link -o "$A/resources.ap_" -I "$FW" --manifest "$A/aapt-manifest.xml" --java "$GEN" \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)" \
  --auto-add-overlay "${ASSETS[@]}" "${OVERLAYS[@]}" -R "$C/app.zip"

[ -f "$BASE/src/main/java/${PKG//.//}/R.java" ] && rm -f "$GEN/${PKG//.//}/R.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$A/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-prep: ${#PKGS[@]} library R packages, $(( ${#OVERLAYS[@]} / 2 )) AAR res dirs -> $A/resources.ap_"
