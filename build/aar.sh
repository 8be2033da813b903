#!/usr/bin/env bash
# Part of the Maven build (generate-sources): puts the unpacked AARs' classes on the class paths,
# links their res/ with the app's through Debian's aapt, which writes R for the app and for each
# library package with resources, and writes the resource package and config Robolectric loads.
set -euo pipefail
base=$1; target=$2; aars=$target/aar
classes=$target/classes; testclasses=$target/test-classes
rdir=$target/generated-sources/r; apk=$target/resources.ap_
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$classes" "$testclasses" "$rdir"
res=(-S "$base/src/main/res"); packages=()
for file in "$aars"/*.aar; do
  aar=${file%.aar}/; rm -rf "$aar"; unzip -qo "$file" -d "$aar"
  dest=$classes; case $aar in */androidx.test*) dest=$testclasses;; esac
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
    res+=(-S "$aar"res)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  "${res[@]}" -I "$framework" -J "$rdir" --extra-packages "$extra" -F "$apk"
mkdir -p "$testclasses/com/android/tools"
cat > "$testclasses/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$apk
android_custom_package=com.rennetor.shoptv
PROPS
