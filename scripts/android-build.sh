#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the Android libraries that the build copied to
# target/aars, puts their classes into target/aar-classes (Kotlin's classpath) and target/classes
# (javac's and the tests'), and links the app's, the stubs' and the
# libraries' resources with Debian's aapt2. The ids of the committed R.java are kept through
# --stable-ids; the committed R.java stays the app's R, and aapt2 writes the libraries' R classes.
# Last it writes the file through which Robolectric finds the resources, manifest and assets.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
aapt2=/usr/lib/android-sdk/build-tools/debian/aapt2
framework=/usr/share/android-framework-res/framework-res.apk
app_r=src/main/java/com/prirotro/pinwheeltools/R.java

rm -rf "$t/aar" "$t/aar-classes" "$t/res-zip" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/aar-classes" "$t/res-zip" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

libraries=()
packages=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/aar-classes"; fi
    done
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages+=("$package")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        "$aapt2" compile --dir "$dir/res" -o "$t/res-zip/$name.zip"
        libraries+=(-R "$t/res-zip/$name.zip")
    fi
done

# Stand-ins in stubs/ that declare attributes get an R class of their own package.
if [ -d stubs/res ]; then
    "$aapt2" compile --dir stubs/res -o "$t/res-zip/stubs.zip"
    libraries+=(-R "$t/res-zip/stubs.zip")
    packages+=($(cat stubs/res/packages.txt))
fi

# One line per entry of the committed R.java but styleable: <package>:<type>/<name> = 0x<id>
awk '/public static final class [a-z]+ \{/ { type = $5 }
     type != "styleable" && /public static int [A-Za-z0-9_]+ = [0-9]+;/ {
         name = $4; id = $6; sub(";", "", id)
         printf "com.prirotro.pinwheeltools:%s/%s = 0x%08x\n", type, name, id }' "$app_r" > "$t/ids.txt"

"$aapt2" compile --dir src/main/res -o "$t/res-zip/app.zip"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.prirotro.pinwheeltools' | paste -sd: -)
"$aapt2" link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${libraries[@]}" -R "$t/res-zip/app.zip" --stable-ids "$t/ids.txt" \
    --java "$t/generated-sources/r" --extra-packages "$extra" --non-final-ids \
    $( [ -d src/main/assets ] && echo -A src/main/assets ) -o "$t/resources.apk"
rm -f "$t/generated-sources/r/com/prirotro/pinwheeltools/R.java" "$t/aar-classes/module-info.class"
cp -r "$t/aar-classes/." "$t/classes/"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.prirotro.pinwheeltools
EOF
