#!/usr/bin/env bash
# Unpacks the aar libraries Maven copied into target/aars, puts their classes on the
# classpaths, and has Debian's aapt compile the resources into R.java and a resource apk
# that Robolectric loads (target/test-classes/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
target=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=()
packages=()
for kind in main test; do
    dest=$target/classes
    [ "$kind" = test ] && dest=$target/test-classes
    for aar in "$target/aars/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$target/unpacked/$kind/$(basename "$aar" .aar)
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$dest"
        done
        if [ "$kind" = main ] && [ -d "$dir/res" ]; then
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/app-resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/app-resources.apk
android_custom_package=com.dalnenex.colortorchflashlight
PROPS
