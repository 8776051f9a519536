#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar: their classes go on the class path (androidx.test's
# on the test class path only), and aapt writes R for the app and the support libraries.
set -eu
cd target/aar
res=
for aar in *.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir "$dir" && (cd "$dir" && jar xf "../$aar")
  case $dir in androidx.test.*) out=../test-classes ;; *) out=../classes ;; esac
  mkdir -p "$out" && (cd "$out" && jar xf "../aar/$dir/classes.jar")
  if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
done
mkdir -p ../generated-sources/r
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J ../generated-sources/r -F ../resources.apk \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coreui:android.support.fragment
