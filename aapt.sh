#!/usr/bin/env bash
# Run by exec-maven-plugin (generate-sources):  bash aapt.sh <basedir> <target-dir>
# Input: target/aars/{compile,test}/*.aar, copied there by maven-dependency-plugin.
#  1) each AAR's classes.jar (+ libs/*.jar) -> target/classes (test-scope AARs -> target/test-classes)
#  2) aapt v1: app res + every AAR's res -> R.java for the app and for each AAR package that has res,
#     and the binary resources apk target/resources.ap_
#  3) target/test-classes/com/android/tools/test_config.properties, read by Robolectric
set -euo pipefail
B=$(cd "$1" && pwd); T=$(mkdir -p "$2" && cd "$2" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
STAMP=$T/aapt.stamp
# up to date? (copy-dependencies keeps the .m2 mtimes, so unchanged AARs do not retrigger)
if [ -f "$STAMP" ] && [ -z "$(find "$B/pom.xml" "$0" "$B/src/main/AndroidManifest.xml" "$B/src/main/res" "$T/aars" -newer "$STAMP" | head -1)" ]; then
  echo "aapt.sh: up to date"; exit 0
fi
if command -v unzip >/dev/null; then unz() { unzip -qo "$1" -d "$2"; }; else unz() { (cd "$2" && jar xf "$1"); }; fi
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

X=$T/aar-x; rm -rf "$X"; mkdir -p "$X" "$T/classes" "$T/test-classes"
# the sleeping-advice feature reads its own R, with the app's resources
res=(-S "$B/src/main/res"); pkgs=(com.sytevio.oceansoundsforsleep.sleepingAdvice)
for scope in compile test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in "$T"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$X/$(basename "$aar" .aar); mkdir -p "$d"; unz "$aar" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$dest"; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt v1 rejects format= on android:* attrs inside <declare-styleable> (constraintlayout 2.x)
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
      res+=(-S "$d/res"); pkgs+=("$(pkg_of "$d/AndroidManifest.xml")")
    fi
  done
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
# first -S wins (app res overrides libraries); --auto-add-overlay lets libraries add new resources
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" "${res[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(pkg_of "$B/src/main/AndroidManifest.xml")
PROPS
touch "$STAMP"
