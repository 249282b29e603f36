#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aar, compiles
# the resources with Debian's aapt 1 into target/resources.ap_ and R.java, and points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")/target"
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf aarx generated-sources/r && mkdir -p aarx generated-sources/r classes test-classes/com/android/tools
res=() pkgs=()
for a in aar/*/*.aar; do
    scope=$(basename "$(dirname "$a")") d=aarx/$(basename "$a" .aar)
    out=classes && [ "$scope" = test ] && out=test-classes
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
    if [ "$scope" != test ] && [ -d "$d/res" ]; then
        # three forms that aapt 1 rejects
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g;
            s/<attr format="[^"]*" name="android:([^"]*)"/<attr name="android:\1"/g;
            s/<attr name="android:([^"]*)" format="[^"]*"/<attr name="android:\1"/g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
        res+=(-S "$d/res") pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I "$fw" -S ../src/main/res "${res[@]}" \
    --extra-packages "$extra" -J generated-sources/r -F resources.ap_
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
