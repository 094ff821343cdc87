#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt (v1) for the Maven build:
#   android-res.sh <basedir> <app package> <framework-res.apk> <extra packages p1:p2:...>
# Unpacks the AARs that maven-dependency-plugin copied to target/aar-files, puts their classes in
# target/classes, runs aapt over src/main/res and the AARs' res, writes an R class per library
# package (only that library's symbols, with the app's ids, as AGP does) and Robolectric's config.
set -euo pipefail
base=$1; pkg=$2; framework=$3; extra=${4:-}
t=$base/target
gen=$t/generated-sources/aapt
mkdir -p "$t/aars" "$t/classes" "$gen"
# Builds started side by side share target/: one at a time here.
exec 9>"$t/.res-lock"; flock 9

# aapt v1 can't read some newer resource forms; these fix-ups are applied to copies only.
fix_res() {
    local res=$1
    find "$res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g'
    find "$res" \( -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' \) -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

resdirs=()
for aar in "$t"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aars/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes" -x 'META-INF/MANIFEST.MF'
        done
        [ -d "$dir/res" ] && fix_res "$dir/res"
        touch "$dir/.done"
    fi
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resdirs+=(-S "$dir/res")
done

# The app's res: navigation graphs go to xml/, which aapt v1 knows (NavInflater only calls getXml()).
rm -rf "$t/app-res"; cp -r "$base/src/main/res" "$t/app-res"
if [ -d "$t/app-res/navigation" ]; then
    mkdir -p "$t/app-res/xml"; mv "$t/app-res/navigation/"*.xml "$t/app-res/xml/"; rmdir "$t/app-res/navigation"
fi
find "$t/app-res" -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#@navigation/#@xml/#g'
fix_res "$t/app-res"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -S "$t/app-res" "${resdirs[@]}" "${assets[@]}" -I "$framework" \
    --custom-package "$pkg" ${extra:+--extra-packages "$extra"} --output-text-symbols "$t" \
    -J "$gen" -F "$t/resources.ap_"

# One R class per library package, holding the symbols of that package's R.txt files that the merged set has.
declare -A libtxt=()
for dir in "$t"/aars/*/; do
    [ -s "$dir/R.txt" ] || continue
    lib=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$lib" ] && [ "$lib" != "$pkg" ] && libtxt[$lib]+="$dir/R.txt "
done
for lib in "${!libtxt[@]}"; do
    out=$gen/${lib//./\/}/R.java
    mkdir -p "$(dirname "$out")"
    # shellcheck disable=SC2086
    awk -v lib="$lib" '
        FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); app[key] = v; next }
        { key = $2 " " $3; if (key in app && !(key in seen)) { seen[key] = 1; types[$2] = types[$2] "    public static " $1 " " $3 " = " app[key] ";\n" } }
        END {
            printf "package %s;\n\npublic final class R {\n", lib
            for (ty in types) printf "  public static final class %s {\n%s  }\n", ty, types[ty]
            print "}"
        }' "$t/R.txt" ${libtxt[$lib]} > "$out"
done

mkdir -p "$t/robolectric-config/com/android/tools"
cat > "$t/robolectric-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
EOF
