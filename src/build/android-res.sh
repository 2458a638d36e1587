#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied every
# AAR file into target/aars/{main,test}/.
#   0. unzips each X.aar into target/aars/{main,test}/X/;
#   1. puts each AAR's classes.jar (and libs/*.jar) into target/classes or target/test-classes,
#      the only class path entries that both kotlinc and javac take from Maven as they are;
#   2. runs Debian's aapt over the app's res/ and the AARs' res/: R.java for the app package and,
#      with --extra-packages, for every library package (AAR classes.jar files carry no R), all with
#      the same ids; plus the resource APK that Robolectric loads (android_resource_apk).
# Usage: android-res.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$(cd "$1" && pwd)
fwres=$2
base=$(cd "$(dirname "$0")/../.." && pwd)

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fwres" ] || { echo "$fwres not found: apt-get install android-framework-res" >&2; exit 1; }

# unzip is much faster than one `jar xf` JVM per archive (~60 archives); jar is the fallback.
if command -v unzip >/dev/null; then
  xzip() { unzip -qo "$1" -d "$2"; }
else
  xzip() { (cd "$2" && jar xf "$1"); }
fi

# 0. Unzip the AARs (again each build: the copies may have changed).
for aarfile in "$target"/aars/*/*.aar; do
  [ -f "$aarfile" ] || continue
  dir=${aarfile%.aar}
  rm -rf "$dir" && mkdir -p "$dir"
  xzip "$aarfile" "$dir"
  # AAR resources are written for aapt2; Debian's aapt is aapt1 and the framework it links
  # against is API 29. Rewrite what aapt1 rejects (each met in appcompat/material/lifecycle):
  #  values:  <id name="x"/>                        -> <item type="id" name="x"/>
  #           <attr format="..." name="android:x"/> -> <attr name="android:x"/>  ("already defined")
  #           <dimen name="x">30%</dimen>           -> <item type="dimen" format="fraction" ...>
  #  others:  "@id/x" (forward reference)           -> "@+id/x"
  #  and drop the -v30+ folders: they name framework resources (system_neutral1_1000...) that
  #  the API 29 framework-res lacks; at run time the default resources are used instead.
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' \
      -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[0-9][^/]*' -exec rm -rf {} +
  fi
done

# 1. AAR classes. META-INF/*.kotlin_module must come along: kotlinc finds a library's top-level
#    functions (lifecycleScope, viewModelScope, Koin's module { }) through it.
extract_classes() { # <dir of unpacked AARs> <class output dir>
  local aar jar
  mkdir -p "$2"
  for aar in "$1"/*/; do
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] || continue
      xzip "$jar" "$2"
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
[ -d "$target/aars/main" ] && extract_classes "$target/aars/main" "$target/classes"
[ -d "$target/aars/test" ] && extract_classes "$target/aars/test" "$target/test-classes"

# 2. Resources. aapt: "the first match found (left to right) takes precedence", so the app's res/
#    comes first; the libraries follow in file-name order, not in dependency order.
res_args=(-S "$base/src/main/res")
pkgs=()
for aar in "$target"/aars/main/*/; do
  if [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ]; then
    res_args+=(-S "${aar}res")
  fi
  # An AAR whose R.txt is not empty has code that reads its own R class.
  if [ -s "${aar}R.txt" ]; then
    pkgs+=("$(tr '\n' ' ' < "${aar}AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')")
  fi
done
# The app's own library modules read their resources through their own R class.
pkgs+=(com.teldetro.ares.landing com.teldetro.debug com.teldetro.katana com.teldetro.desk360)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

gen="$target/generated-sources/aapt"
rm -rf "$gen"
mkdir -p "$gen" "$target/aapt/assets"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${assets[@]}" \
  -I "$fwres" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$target/aapt/resources.ap_"

echo "android-res.sh: R for the app + $(echo "$extra" | tr ':' '\n' | wc -l) library packages; $(( ${#res_args[@]} / 2 )) res dirs"
