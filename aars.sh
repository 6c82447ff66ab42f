#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs are copied to target/aar/{main,test}: puts their
# classes on the class path, makes R and the resource apk with Debian's aapt, and tells Robolectric
# where the app is. Needs the apt packages aapt, android-framework-res and unzip.
set -euo pipefail
T=target
res=(-S src/main/res)
packages=()
for scope in main test; do
    out=$T/classes
    [ $scope = test ] && out=$T/test-classes
    mkdir -p "$out"
    for aar in $T/aar/$scope/*.aar; do
        dir=$T/aar/x/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
        done
        [ $scope = main ] || continue
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages+=("$package")
        # The androidx res define the support library's attributes again, which aapt refuses.
        case $package in androidx.*) continue ;; esac
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
    done
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.evteria.abdul.DiseasePredictor
EOF
