#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs are copied into target/aar-files:
# 0. unpacks them into target/aar and their classes into target/classes (the test-only ones into target/test-classes),
#    as Maven puts no AAR on a class path;
# 1. compiles src/main/res, the manifest and the AARs' res with Debian's aapt into target/resources.ap_,
#    generating com.stick.plugin.R and each library's R into target/generated-sources/r;
# 2. writes the test config from which Robolectric reads the manifest, the resources and the R package.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
t=$root/target

test_only=" monitor espresso-idling-resource "
# classes of an earlier build go, so that a file taken out of the build can't be found there
rm -rf "$t/aar" "$t/classes"; mkdir -p "$t/aar"
for f in "$t"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  unzip -qo "$f" -d "$t/aar/$name"
  dest=$t/classes
  [[ $test_only == *" $name "* ]] && dest=$t/test-classes
  mkdir -p "$dest"
  for jar in "$t/aar/$name/classes.jar" "$t/aar/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
done

# the AARs' resources, in the form this aapt reads
res=$t/aar-res
rm -rf "$res" "$t/generated-sources/r"
mkdir -p "$res" "$t/generated-sources/r"
args=(-S src/main/res)
packages=()
for d in "$t"/aar/*/; do
  name=$(basename "$d")
  [[ $test_only == *" $name "* ]] && continue
  [ -d "$d/res" ] || continue
  [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$res/$name"
  # ids declared as <id/>, android: attrs given a format, ids used before the line that adds them
  find "$res/$name" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -pi -e \
    's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
     s#<attr(?=[^>]*name="android:)([^>]*?)\sformat="[^"]*"#<attr$1#g'
  find "$res/$name" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
  args+=(-S "$res/$name")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.stick.plugin
EOF
