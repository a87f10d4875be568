#!/usr/bin/env bash
# Compile Android resources with Debian's aapt (v1):
#   app res (src/main/res) + every unpacked AAR's res  ->  target/resources.ap_  (+ R.java for app and library packages)
# usage: build/aapt.sh <target-dir> <app-package> [<android-all.jar> <supplement: true|false>]
#   supplement=true: also link against the API 30..35 framework symbols taken from android-all
#   (build/framework-supplement.sh); otherwise the AARs' res/*-v30.. dirs are dropped instead
set -euo pipefail
TARGET=${1:?target dir}; APP_PKG=${2:?app package}; ANDROID_ALL=${3:-}; SUPPLEMENT=${4:-false}
AAR_DIR="$TARGET/aar"
GEN="$TARGET/generated-sources/r"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# aapt2-era resource syntax that aapt v1 rejects, rewritten in the unpacked AARs (once per AAR):
#  - res/*-v30.. dirs dropped
#  - <id name="x"/>                              -> <item type="id" name="x"/>
#  - <attr format="..." name="android:x"/> (in a declare-styleable) -> <attr name="android:x"/>
#  - <dimen name="x">30%</dimen>                 -> <item name="x" type="dimen" format="fraction">30%</item>
#  - <macro> definitions and "@macro/x" uses (aapt2 only) -> expanded
#  - "@id/x" in layouts etc. (aapt2 creates the id)         -> "@+id/x"
fix_res() {
  local d=$1
  [ -f "$d/.aapt1-fixed" ] && return 0
  #  - res dirs qualified for API 30+ (-v30, -v31, ...): they use framework attrs/colors that the API-29
  #    framework-res.apk lacks; a device at that API would use them, Robolectric falls back to the others
  [ "$DROP_V30" = 1 ] && find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' \
    -exec rm -rf {} +
  find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  #  - <macro name="m">value</macro> (aapt2 only): "@macro/m" replaced by its value, definitions removed
  if grep -rqs '<macro name=' "$d/res"; then
    grep -rhos '<macro name="[^"]*">[^<]*</macro>' "$d/res" |
      sed -E 's/[&|\\]/\\&/g; s#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1(["<[:space:]])|\2\\1|g#' > "$d/macros.sed"
    find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E -f "$d/macros.sed" \
      -e 's#<macro name="[^"]*">[^<]*</macro>##g'
  fi
  #  - @id/x used before any @+id/x declares it (aapt2 allows it)  -> @+id/x   (layouts, xml, ...)
  find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  touch "$d/.aapt1-fixed"
}

# up to date? (nothing that feeds aapt is newer than the apk and the R sources exist)
if [ -f "$TARGET/resources.ap_" ] && [ -f "$GEN/${APP_PKG//.//}/R.java" ] && \
   [ -z "$(find src/main/res src/main/AndroidManifest.xml build "$TARGET/aar-files" -newer "$TARGET/resources.ap_" -print -quit)" ]; then
  echo "aapt: up to date"; exit 0
fi

include_args=(-I "$FRAMEWORK")
DROP_V30=1
if [ "$SUPPLEMENT" = true ]; then
  bash build/framework-supplement.sh "$ANDROID_ALL" "$TARGET/framework-supplement.apk"
  include_args+=(-I "$TARGET/framework-supplement.apk")
  DROP_V30=0
fi

res_args=(-S src/main/res)
pkgs=()
for f in "$TARGET"/aar-files/main/*.aar; do      # only the AARs of this build (target/aar may hold stale ones)
  d="$AAR_DIR/$(basename "$f" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    fix_res "$d"
    res_args+=(-S "$d/res")
  fi
  # every library whose R.txt lists symbols gets an R class (its code reads <its package>.R.*)
  if [ -s "$d/R.txt" ] || { [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; }; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
  fi
done

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  "${res_args[@]}" \
  "${include_args[@]}" \
  -J "$GEN" \
  -F "$TARGET/resources.ap_" 2>&1 | { grep -v -e 'is beyond type entryCount' -e 'entry count inconsistent' -e 'is larger than entry count' -e 'Package not found for resource #0101' || true; }
test "${PIPESTATUS[0]}" -eq 0
# Each library reads its own <package>.R: a small R whose nested classes extend the app's, so that the
# library's field reads resolve to the app's ids (the JVM looks up static fields in superclasses).
APP_R="$GEN/${APP_PKG//.//}/R.java"
rm -f "$GEN/${APP_PKG//.//}/Manifest.java"   # the sources hold it (the same permission names)
sed -i -E 's/^(    public static) final (class [a-z_]+ \{)/\1 \2/' "$APP_R"
nested=$(sed -n -E 's/^    public static class ([a-z_]+) \{/\1/p' "$APP_R")
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  mkdir -p "$GEN/${pkg//.//}"
  { echo "package $pkg;"; echo "public final class R {"
    for n in $nested; do echo "    public static class $n extends $APP_PKG.R.$n {}"; done
    echo "}"; } > "$GEN/${pkg//.//}/R.java"
done
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, R for $APP_PKG + ${#pkgs[@]} library packages -> $TARGET/resources.ap_"
