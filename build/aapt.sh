#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that Maven copied to target/aar: their classes go
# to target/classes (test AARs: target/aar/test-classes, which surefire adds), their res beside the
# app's. Debian's aapt then makes R (the app's and the library packages' that read their own R) and
# the packed resources that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
t=$PWD/target
res=(-S src/main/res)
for kind in main test; do
  out=$t/classes; [[ $kind == test ]] && out=$t/aar/test-classes
  mkdir -p "$out"
  for aar in "$t"/aar/$kind/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    if [[ -f $d/classes.jar ]]; then (cd "$out" && jar xf "$d/classes.jar"); fi
    if [[ $kind == main && -d $d/res ]]; then res+=(-S "$d/res"); fi
  done
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.recyclerview:android.support.v7.cardview:android.support.compat \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
# The project holds the Manifest class that aapt makes from the C2D_MESSAGE permission.
rm "$t/generated-sources/r/com/obradex/howtoroot/Manifest.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.obradex.howtoroot
PROPS
