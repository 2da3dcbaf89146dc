#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and resources.ap_ with Debian's aapt.
# Called by Maven (exec-maven-plugin) at generate-sources with the base folder and the tenant; see pom.xml.
set -euo pipefail
base="$1"
tenant="${2:-}" # a tenant whose src/TENANT/res overrides src/main/res, or none
target="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || {
  echo "aapt or $fw missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

rm -rf "$target/aar" "$target/generated-sources/r" "$target/test-aar-classes"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-aar-classes"

IFS=':' read -r -a main_aars < <(tr -d '\n' < "$target/aar-main.classpath") || true
IFS=':' read -r -a test_aars < <(tr -d '\n' < "$target/aar-test.classpath") || true

res_args=(-S "$base/src/main/res")
# aapt takes the first -S that defines a resource.
[ -n "$tenant" ] && res_args=(-S "$base/src/$tenant/res" "${res_args[@]}")
packages=(za.co.immedia.commonresourcekit za.co.immedia.fabrik.immedia za.co.immedia.alchemy.rewind)
n=0
explode() { # aar, classes destination, use its res (1 or 0)
  n=$((n + 1))
  local dir="$target/aar/$(printf %03d $n)-$(basename "$1" .aar)"
  mkdir -p "$dir"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  if [ "$3" = 1 ] && [ -d "$dir/res" ]; then
    # aapt 1 does not know aapt2's short forms.
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[a-z|]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    local pkg
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
}
declare -A main_set=()
for a in "${main_aars[@]}"; do [ -n "$a" ] && main_set["$a"]=1 && explode "$a" "$target/classes" 1; done
for a in "${test_aars[@]}"; do [ -n "$a" ] && [ -z "${main_set[$a]:-}" ] && explode "$a" "$target/test-aar-classes" 0; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  "${res_args[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
