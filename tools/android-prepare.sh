#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# (copy-dependencies, includeTypes=aar) copied the resolved AARs into
#   $TARGET/aar/main/<groupId>.<artifactId>-<version>.aar   (compile-scope AARs, transitive ones included)
#   $TARGET/aar/test/<groupId>.<artifactId>-<version>.aar   (test-only AARs, e.g. androidx.test:monitor)
# It
#   1. explodes each AAR next to itself (classes.jar, libs/, res/, AndroidManifest.xml),
#   2. extracts every classes.jar and libs/*.jar of the main AARs into target/classes and of
#      the test AARs into target/test-classes, so they are on the compile and test class paths,
#   3. runs aapt: merges src/main/res with the AARs' res/ (--auto-add-overlay), writes R.java
#      for the app package and for every library package that ships resources or whose
#      classes refer to its own R (--extra-packages)
#      into target/generated-sources/r, and the binary resource package
#      target/android/resources.ap_ (compiled manifest + resources.arsc + res/) for Robolectric.
# Needs bash, coreutils, sed, grep, find, unzip (or else the JDK's `jar`), plus Debian's
# aapt + android-framework-res.
set -euo pipefail

: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAPT="${AAPT:-aapt}"
JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"

command -v "$AAPT" >/dev/null || { echo "android-prepare: '$AAPT' not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing (apt-get install -y android-framework-res)" >&2; exit 1; }

# unzip is much faster than one `jar` JVM per archive; fall back to the JDK's jar tool
if command -v unzip >/dev/null; then
  explode() { unzip -qo "$1" classes.jar AndroidManifest.xml 'res/*' 'libs/*' -d "$2" || [ $? -eq 11 ]; }  # 11: some names absent
  extract() { unzip -qo "$1" -x META-INF/MANIFEST.MF -d "$2"; }
else
  explode() { (cd "$2" && "$JAR" xf "$1" classes.jar AndroidManifest.xml res libs); }
  extract() { (cd "$2" && "$JAR" xf "$1"); }
fi

# ---- 1+2. explode AARs, extract their classes ----------------------------------
explode_and_extract() { # <dir with *.aar> <class output dir>
  local root="$1" dest="$2" n=0 aar dir j stamp
  [ -d "$root" ] || return 0
  mkdir -p "$dest/.aar-stamps"
  for aar in "$root"/*.aar; do
    [ -e "$aar" ] || continue
    dir="${aar%.aar}"
    # skip AARs already extracted in an earlier build (stamp kept in the class dir itself,
    # so deleting target/classes alone re-extracts)
    stamp="$dest/.aar-stamps/$(basename "$aar").done"
    if [ -f "$stamp" ] && [ "$stamp" -nt "$aar" ] && [ -d "$dir" ]; then continue; fi
    rm -rf "$dir"; mkdir -p "$dir"
    explode "$aar" "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$dest"; fi
    done
    touch "$stamp"; n=$((n+1))
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  echo "android-prepare: extracted classes of $n AAR(s) from $root into $dest"
}
explode_and_extract "$TARGET/aar/main" "$TARGET/classes"
explode_and_extract "$TARGET/aar/test" "$TARGET/test-classes"

# ---- 3. resources ------------------------------------------------------------
res_args=()
packages=()
for dir in $(find "$TARGET/aar/main" -mindepth 1 -maxdepth 1 -type d 2>/dev/null | LC_ALL=C sort); do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" 2>/dev/null | head -n1)
  has_res=no
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then has_res=yes; res_args+=(-S "$dir/res"); fi
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] || continue
  # A library needs an R class if it ships resources, or if any extracted class refers to
  # <its package>/R$... (AAR classes.jar never contains R; library code reads R fields at run time).
  if [ $has_res = yes ] || grep -rqaF --include='*.class' --exclude='R.class' --exclude='R$*.class' "${pkg//.//}/R\$" "$TARGET/classes"; then
    packages+=("$pkg")
  fi
done
extra=$( (( ${#packages[@]} )) && printf '%s\n' "${packages[@]}" | LC_ALL=C sort -u | paste -sd: - || true)

GEN="$TARGET/generated-sources/r"
OUT="$TARGET/android"
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT"

# The first -S wins over later ones; the app's res/ comes first.
cmd=("$AAPT" package -f -m --auto-add-overlay
     -M "$BASEDIR/src/main/AndroidManifest.xml"
     -I "$FRAMEWORK_RES"
     -S "$BASEDIR/src/main/res" "${res_args[@]}")
if [ -d "$BASEDIR/src/main/assets" ]; then cmd+=(-A "$BASEDIR/src/main/assets"); fi
cmd+=(-J "$GEN" -F "$OUT/resources.ap_")
if [ -n "$extra" ]; then cmd+=(--extra-packages "$extra"); fi

printf '%q ' "${cmd[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
echo "android-prepare: aapt: $(( ${#res_args[@]} / 2 + 1 )) res dir(s); R for $APP_PACKAGE + ${#packages[@]} library package(s)"
"${cmd[@]}"
