#!/usr/bin/env bash
# Run by the Maven build (generate-sources): unpacks the library AARs that maven-dependency-plugin
# copied into target/aars, puts their classes on the class path, and packages the app's res/ with
# the libraries' res into target/aapt/resources.ap_ (read by Robolectric) with Debian's aapt,
# generating the libraries' R classes. The app's own R classes are committed and kept.
set -euo pipefail
base=$1
framework=$2
target=$base/target
out=$target/aar
gen=$target/generated-sources/r
mkdir -p "$out/main" "$out/test" "$gen" "$target/classes" "$target/test-classes" "$target/aapt/ids/values"

unpack() { # main|test classes-dir
    for aar in "$target/aars/$1"/*.aar; do
        dir=$out/$1/$(basename "$aar" .aar)
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
    done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$out"/main/*/; do
    [ -d "$dir/res" ] || continue
    # aapt v1 rejects <id name=".."/> and a format on android: attributes in declare-styleable.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    res_args+=(-S "$dir/res")
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # androidx.recyclerview's R is committed.
    [ "$pkg" != androidx.recyclerview ] && packages+=("$pkg")
done

# Library layouts use @+id names before they are defined: declare them all first.
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' "$out"/main/*/res | sed 's#@+id/##' | sort -u |
        sed -E 's#(.*)#    <item type="id" name="\1"/>#'
    echo '</resources>'
} > "$target/aapt/ids/values/ids.xml"
res_args+=(-S "$target/aapt/ids")

rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    "${res_args[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$gen" -F "$target/aapt/resources.ap_"
rm -f "$gen/co/solbevex/app/R.java"
