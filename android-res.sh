#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources phase) after dependency:build-classpath wrote
# target/aars.txt, the AAR files of the project in Maven's dependency order.
#  1. unpack every AAR under target/aar/
#  2. put its classes.jar (and libs/*.jar) into target/classes, so javac and the tests see them
#  3. compile app + library resources with Debian's aapt into target/aapt/resources.ap_, and
#     generate R.java for the app package and every library package into target/generated-sources/r
#  4. point Robolectric at the manifest and the resource apk (test_config.properties)
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

rm -rf target/aar target/aapt target/generated-sources/r
mkdir -p target/aar target/aapt target/generated-sources/r target/classes \
         target/test-classes/com/android/tools

res=(-S src/main/res)   # first -S wins: app, then libraries (each before the ones it depends on)
packages=()
for aar in $(tr ':' ' ' < target/aars.txt); do
  dir=$base/target/aar/$(basename "$aar" .aar)
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd target/classes && jar xf "$jar"); fi
  done
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    rm -rf "$dir"/res/*-v3[0-9]*   # API 30+ qualified resources use attrs/colors framework-res (API 29) lacks
    # aapt2-isms that aapt v1 rejects: <id name=".."/>; a format on a framework attr referenced
    # from a declare-styleable (v1 takes it as redefining android:xyz); forward @id/ references
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"|<item type="id" name="\1"|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
      -e 's|<dimen name="\([^"]*\)">\([-0-9.]*%\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -f target/classes/META-INF/MANIFEST.MF

assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$framework" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J target/generated-sources/r \
  -F target/aapt/resources.ap_

cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/target/aapt/resources.ap_
android_custom_package=net.melvirio.maya
PROPS
