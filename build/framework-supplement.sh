#!/usr/bin/env bash
# Build a tiny "android" package (id 0x01) holding the public framework symbols that API 30..35 added
# (android:lStar, @android:color/system_*, ...), with the ids android-all's android.R gives them.
# Passed to aapt as a second -I next to Debian's API-29 framework-res.apk, it lets aapt v1 compile
# libraries built against newer SDKs. Values are dummies: at run time Robolectric uses the real framework.
# usage: build/framework-supplement.sh <android-all.jar> <out.apk>
set -euo pipefail
JAR=${1:?android-all jar}; OUT=${2:?out apk}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
[ -f "$OUT" ] && [ "$OUT" -nt "$JAR" ] && [ "$OUT" -nt "$0" ] && exit 0
W=$(mktemp -d); trap 'rm -rf "$W"' EXIT
mkdir -p "$W/cls" "$W/res/values"
types="attr color dimen drawable id integer bool string style array fraction"
classes=(); for t in $types; do classes+=("android/R\$$t.class"); done
(cd "$W/cls" && unzip -q -o "$JAR" "${classes[@]}" 2>/dev/null || true)
# symbols the API-29 framework-res.apk already has: type/name
aapt dump resources "$FRAMEWORK" 2>/dev/null |
  sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\/[^:]*\):.*/\1/p' | sort -u > "$W/old.txt"
# android.R.<type>.<field> = id, as "type name id" (style fields: '_' -> '.')
for t in $types; do [ -f "$W/cls/android/R\$$t.class" ] && printf 'android.R$%s\n' "$t"; done |
  xargs javap -constants -cp "$W/cls" |
  awk '/^public final class android.R\$/ { t=$4; sub(/.*\$/, "", t); sub(/ .*/, "", t) }
       / public static final int .* = / { n=$5; v=$7; sub(/;/, "", v); if (t=="style") gsub(/_/, ".", n); print t, n, v }' > "$W/new.txt"
awk 'NR==FNR { old[$0]=1; next }
     !(($1 "/" $2) in old) {
       t=$1; n=$2; id=sprintf("0x%08x", $3 < 0 ? $3 + 4294967296 : $3)
       if (t=="attr") d="<attr name=\"" n "\"/>"
       else if (t=="color") d="<color name=\"" n "\">#00000000</color>"
       else if (t=="dimen") d="<dimen name=\"" n "\">0dp</dimen>"
       else if (t=="drawable") d="<drawable name=\"" n "\">#00000000</drawable>"
       else if (t=="id") d="<item type=\"id\" name=\"" n "\"/>"
       else if (t=="integer") d="<integer name=\"" n "\">0</integer>"
       else if (t=="bool") d="<bool name=\"" n "\">false</bool>"
       else if (t=="string") d="<string name=\"" n "\">x</string>"
       else if (t=="style") d="<style name=\"" n "\"/>"
       else if (t=="array") d="<array name=\"" n "\"/>"
       else if (t=="fraction") d="<item type=\"fraction\" name=\"" n "\">0%</item>"
       else next
       print "  " d; print "  <public type=\"" t "\" name=\"" n "\" id=\"" id "\"/>"
     }' "$W/old.txt" "$W/new.txt" > "$W/body.xml"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'; cat "$W/body.xml"; echo '</resources>'; } \
  > "$W/res/values/framework-supplement.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$W/AndroidManifest.xml"
mkdir -p "$(dirname "$OUT")"
aapt package -f -x -M "$W/AndroidManifest.xml" -S "$W/res" -F "$OUT"
echo "framework supplement: $(grep -c '<public' "$W/body.xml") symbols (API 30+) -> $OUT"
