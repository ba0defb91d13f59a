#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks what Maven leaves in the AARs, links the app's
# and the libraries' resources with Debian's aapt, and tells Robolectric where they are.
#  - target/aars/*.aar (copied there by maven-dependency-plugin) are unpacked; their classes.jar and
#    libs/*.jar go into target/classes, which is on the compile and test class paths.
#  - each AAR's res/ is copied to target/aar-res/<aar>/ with the textual fixes Debian's aapt needs.
#  - aapt writes target/resources.ap_ and the R classes of the libraries' packages (com.elroza.R and
#    androidx.recyclerview.R stay the source's own).
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
out=$top/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar-res" "$out/generated-sources/r"
mkdir -p "$out/aar-res" "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools"
res_args=(-S src/main/res)
packages=()
for file in "$out"/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar=$out/aars/$name/
  rm -rf "$aar" && unzip -qo "$file" -d "$aar"
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
  done
  [ -d "$aar/res" ] || continue
  cp -r "$aar/res" "$out/aar-res/$name"
  find "$out/aar-res/$name" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*name="android:[^"]*")[^>]*format="[^"]*"#\1#g' \
    -e 's#(<attr[^>]*)format="[^"]*"([^>]*name="android:)#\1\2#g' \
    -e '/android:lStar/d' {} +
  find "$out/aar-res/$name" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  find "$out/aar-res/$name" -name '*.xml' -exec sed -i -e '/android:lStar/d' {} +
  res_args+=(-S "$out/aar-res/$name")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  if [ -s "$aar/R.txt" ] && [ "$pkg" != androidx.recyclerview ]; then packages+=("$pkg"); fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra"
rm -f "$out/generated-sources/r/com/elroza/R.java" "$out/generated-sources/r/androidx/recyclerview/R.java"
# The framework that aapt links against has no android:lStar; androidx.core's code still reads its
# index, which is pointed at the library's own lStar attribute.
find "$out/generated-sources/r" -name R.java -exec sed -i -E \
  's/( +)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$top/src/main/assets
android_custom_package=com.elroza
PROPS
