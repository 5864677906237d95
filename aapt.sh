#!/usr/bin/env bash
# Called by pom.xml: unpacks the AARs that Maven copied to target/aar, puts their classes in
# target/classes, packs their res with the app's by Debian's aapt into target/app.ap_ (which
# Robolectric reads), and writes the libraries' R classes to target/r.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf x r && mkdir -p x r classes test-classes/com/android/tools lstar/res/values
res=() pkgs=()
for a in aar/*.aar; do
  d=x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d classes
  done
  if [ -d "$d/res" ]; then
    # aapt1 does not take some aapt2-era syntax of the libraries' res
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)"/<item type="id" name="\1"/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
# android:lStar (API 31), which androidx.core declares, is missing from Debian's API 29 framework-res
echo '<manifest package="android"/>' > lstar/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' \
  > lstar/res/values/values.xml
aapt package -f -x -M lstar/AndroidManifest.xml -S lstar/res -F lstar.apk
if ! aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -I lstar.apk -S ../src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J r -F app.ap_ > aapt.log 2>&1; then
  grep -v -e 'entry index' -e 'Package not found' aapt.log; exit 1
fi
# the committed R.java is the app's R
rm r/net/solrabex/tvaovivo/R.java
echo "android_resource_apk=$PWD/app.ap_" > test-classes/com/android/tools/test_config.properties
