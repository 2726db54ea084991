#!/usr/bin/env bash
# Puts the AARs that Maven copied to <target>/aars on the class path and links the app's resources
# with theirs: each AAR's classes go into <target>/classes, Debian's aapt makes R for the app and
# every AAR package in <target>/r and the resource APK <target>/resources.ap_, and
# test_config.properties tells Robolectric where that APK and the manifest are.
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
cd "$1"
rm -rf aar r
mkdir -p aar r classes test-classes/com/android/tools
res=()
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
  "$PWD/resources.ap_" "$root/src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
