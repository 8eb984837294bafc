#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the support AARs' classes on the class path, compiles the
# resources with Debian's aapt into R classes and a resources apk, and writes Robolectric's config.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD
out=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

# unpack AAR, CLASSES_DIR: unzips the AAR and its classes.jar; prints the AAR's folder.
unpack() {
    local dir="$out/aar/unpacked/$(basename "$1" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
    fi
    echo "$dir"
}

resources=(-S src/main/res)
packages=()
for aar in "$out"/aar/main/*.aar; do
    dir=$(unpack "$aar" "$out/classes")
    if [ -d "$dir/res" ]; then
        resources+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in "$out"/aar/test/*.aar; do
    unpack "$aar" "$out/test-classes" > /dev/null
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${resources[@]}" -A src/main/assets \
    -I "$framework" -J "$out/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$out/resources.apk"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$out/resources.apk
android_custom_package=com.example.sergey.busschedulestolin
EOF
