#!/usr/bin/env bash
# Prepares what the Android build tools would: unpacks the AARs, links the resources with Debian's aapt
# into R classes and a resource package for Robolectric, and stages the sources that the build compiles
# (src/main/java less the files named in build/excluded.txt).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "android-res: needs 'apt-get install -y aapt android-framework-res'" >&2; exit 1; }

# Sources: a tree of links to every file not excluded.
rm -rf "$T/src"; mkdir -p "$T/src"
( cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort ) > "$T/all-sources.txt"
grep -v '^\s*#' build/excluded.txt | awk 'NF{print $1}' | sort > "$T/excluded-sources.txt" || true
comm -23 "$T/all-sources.txt" "$T/excluded-sources.txt" | while read -r f; do
  mkdir -p "$T/src/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$T/src/$f"; done

ls $T/aar/*/*.aar 2>/dev/null | sort > $T/aar-list.new || true
if ! cmp -s $T/aar-list.new $T/aar-list.txt; then
  for d in $T/aar/*/*/; do [ -d "$d" ] || continue; grep -qx "${d%/}.aar" $T/aar-list.new || rm -rf "$d"; done
  rm -rf $T/classes $T/test-classes $T/res-stamp
  mv $T/aar-list.new $T/aar-list.txt
fi
stamp=$( (cat $T/aar-list.txt; find src/main/res src/main/assets src/main/AndroidManifest.xml build -type f -printf '%p %T@\n' 2>/dev/null | sort; true) | md5sum | cut -d' ' -f1)
if [ -f $T/res-stamp ] && [ "$(cat $T/res-stamp)" = "$stamp" ] && [ -f $T/test-classes/com/android/tools/test_config.properties ]; then
  echo "android-res: up to date"; exit 0; fi

[ -f $T/framework-attrs.txt ] || aapt dump resources $FW | sed -n 's/.*android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > $T/framework-attrs.txt

for aar in $(cat $T/aar-list.txt); do
  d="${aar%.aar}"; [ -d "$d" ] && continue
  rm -rf "$d.tmp"; mkdir -p "$d.tmp"; unzip -q -o "$aar" -d "$d.tmp"
  if [ -d "$d.tmp/res" ]; then
    find "$d.tmp/res" -maxdepth 1 -type d | { grep -E -- '-v(3[0-9]|[4-9][0-9])(-|$)' || true; } | xargs -r rm -rf
    rules=$(mktemp)
    { grep -rho '<macro name="[^"]*">[^<]*</macro>' "$d.tmp/res" 2>/dev/null || true; } | sed -E 's|<macro name="([^"]*)">([^<]*)</macro>|\1\t\2|' |
      while IFS=$'\t' read -r n v; do v=$(printf '%s' "$v" | sed 's/[|&\\]/\\&/g'); printf 's|@macro/%s\\b|%s|g\n' "$n" "$v"; done > "$rules"
    find "$d.tmp/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E -f "$rules" \
      -e '/<macro name=/d' \
      -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<id name="([^"]*)">[^<]*</id>|<item type="id" name="\1"/>|g' \
      -e 's|<dimen name="([^"]*)">([0-9.]+%)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|g' \
      -e 's|(<attr [^>]*name="android:[^"]*")[^>]*format="[^"]*"|\1|g' \
      -e 's|<attr format="[^"]*" (name="android:[^"]*")|<attr \1|g'
    rm -f "$rules"
    used=$( { grep -rhoE 'android:[A-Za-z_]+' "$d.tmp/res" || true; } | sed 's/android://' | sort -u)
    : > "$d.tmp/stub-attrs.txt"
    for a in $(comm -23 <(echo "$used") $T/framework-attrs.txt); do
      echo "$a" >> "$d.tmp/stub-attrs.txt"
      find "$d.tmp/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e "s|<attr name=\"android:$a\"\s*/>|<attr name=\"android_$a\"/>|g" \
        -e "s|<item name=\"android:$a\">[^<]*</item>||g" \
        -e "s|\s+android:$a=\"[^\"]*\"||g"
    done
  fi
  mv "$d.tmp" "$d"
done

mkdir -p $T/classes $T/test-classes
for aar in $(cat $T/aar-list.txt); do
  d="${aar%.aar}"; case "$aar" in $T/aar/test/*) out=$T/test-classes;; *) out=$T/classes;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out" || true; done
done

resargs=(); pkgs=()
for aar in $(cat $T/aar-list.txt); do
  d="${aar%.aar}"; [ -d "$d/res" ] && resargs+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)|$d/R.txt"); fi
done
rm -rf $T/merged-assets; mkdir -p $T/merged-assets
for aar in $(cat $T/aar-list.txt); do d="${aar%.aar}"; [ -d "$d/assets" ] && cp -r "$d/assets/." $T/merged-assets/ || true; done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/merged-assets/ || true

mkdir -p $T/ids-res/values
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "${resargs[@]/#-S/}" 2>/dev/null || true; } | sed 's|@+id/||' | sort -u | sed 's|.*|<item type="id" name="&"/>|'
  cat $T/aar/*/*/stub-attrs.txt 2>/dev/null | sort -u | sed 's|.*|<attr name="android_&" format="reference\|string\|integer\|boolean\|color\|float\|dimension\|fraction"/>|' || true
  echo '</resources>'; } > $T/ids-res/values/ids.xml

sed -E 's/\s+android:(enableOnBackInvokedCallback|dataExtractionRules|localeConfig)="[^"]*"//g' src/main/AndroidManifest.xml > $T/AndroidManifest.xml
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M $T/AndroidManifest.xml -S src/main/res -S $T/ids-res "${resargs[@]}" \
  -A $T/merged-assets -I $FW -J $T/generated-sources/r -F $T/app.ap_ --output-text-symbols $T --extra-packages com.valrevia.authenticator

for p in "${pkgs[@]}"; do
  pkg="${p%%|*}"; rtxt="${p#*|}"
  [ "$pkg" = me.id.auth ] || [ "$pkg" = com.valrevia.authenticator ] && continue
  mkdir -p "$T/generated-sources/r/${pkg//.//}"
  awk -v pkg="$pkg" -f build/lib-r.awk $T/R.txt "$rtxt" > "$T/generated-sources/r/${pkg//.//}/R.java"
done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/$T/merged-assets
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=me.id.auth
P
echo "$stamp" > $T/res-stamp
echo "android-res: $(wc -l < $T/aar-list.txt) AARs, ${#pkgs[@]} library R classes"
