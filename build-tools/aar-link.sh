#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin wrote the AAR lists.
# Needs Debian's aapt (v1) and framework-res.apk: apt-get install -y aapt android-framework-res
#  1. unpacks each compile/runtime AAR; its classes.jar (+ libs/*.jar) goes into target/classes
#     (javac, kotlinc and surefire all see the output directory);
#  2. test-only AARs (androidx.test:monitor, espresso-idling-resource via Robolectric): classes
#     into target/test-classes;
#  3. aapt-links app res + every AAR res (first -S wins: app, then dependents before dependencies)
#     into target/resources.ap_, R.java for the app (constant ids) + each library package;
#  4. writes com/android/tools/test_config.properties so Robolectric (binary resources) uses them.
# Usage: aar-link.sh <basedir> <build dir> <jar tool>
set -euo pipefail
basedir=$1 build=$2 jar=${3:-jar}
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$basedir/src/main/AndroidManifest.xml assets=$basedir/src/main/assets
work=$build/aar gen=$build/generated-sources/aapt apk=$build/resources.ap_
classes=$build/classes test_classes=$build/test-classes

command -v "$aapt" >/dev/null 2>&1 && [ -f "$framework" ] || {
  echo "aar-link: need $aapt and $framework: apt-get install -y aapt android-framework-res" >&2; exit 1; }

manifest_package() { sed -n 's/.*\(^\|[[:space:]]\)package="\([^"]*\)".*/\2/p' "$1" | head -n 1; }
aar_list() { if [ -f "$1" ]; then tr ':' '\n' < "$1" | sed '/^[[:space:]]*$/d'; fi; }
extract_classes() {  # <unpacked aar dir> <target dir>
  local j; for j in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$2" && "$jar" xf "$j"); fi; done
  rm -f "$2/META-INF/MANIFEST.MF"
}

app_pkg=$(manifest_package "$manifest")
rm -rf "$work/unpacked" "$gen"
mkdir -p "$work/unpacked" "$gen" "$classes" "$test_classes"
res_args=(-S "$basedir/src/main/res") pkgs=() i=0
main_aars=$(aar_list "$work/main-aars.txt")
while IFS= read -r aar; do
  [ -n "$aar" ] || continue
  i=$((i + 1)); d=$work/unpacked/$(printf '%03d' "$i")-$(basename "$aar" .aar)
  mkdir -p "$d"; (cd "$d" && "$jar" xf "$aar")
  extract_classes "$d" "$classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 takes <attr name="android:x" format=".."/> in a <declare-styleable> for a 2nd definition
    # of the framework attr ("has already been defined", constraintlayout 2.0.4); drop the format
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
    res_args+=(-S "$d/res")
  fi
  # R class for the library's package, unless its R.txt is present and empty (no R fields used)
  p=$(manifest_package "$d/AndroidManifest.xml")
  if [ -n "$p" ] && [ "$p" != "$app_pkg" ] && [[ " ${pkgs[*]-} " != *" $p "* ]] \
     && { [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; }; then pkgs+=("$p"); fi
done <<< "$main_aars"

while IFS= read -r aar; do  # test-only AARs: classes only
  [ -n "$aar" ] || continue
  if grep -qxF -- "$aar" <<< "$main_aars"; then continue; fi
  d=$work/unpacked/test-$(basename "$aar" .aar)
  mkdir -p "$d"; (cd "$d" && "$jar" xf "$aar")
  extract_classes "$d" "$test_classes"
done <<< "$(aar_list "$work/all-aars.txt")"

opt=()
if [ -d "$assets" ]; then opt+=(-A "$assets"); fi
if [ ${#pkgs[@]} -gt 0 ]; then opt+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
echo "aar-link: $i AARs, $(( ${#res_args[@]} / 2 )) res dirs, R for $app_pkg + ${#pkgs[@]} library packages"
"$aapt" package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -I "$framework" \
  "${res_args[@]}" "${opt[@]}" -J "$gen" -F "$apk"

mkdir -p "$test_classes/com/android/tools"
cat > "$test_classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_assets=$assets
android_resource_apk=$apk
android_custom_package=$app_pkg
PROPS
