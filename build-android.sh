#!/usr/bin/env bash
# Android steps that Maven has no plugin for: takes classes and resources out of the AARs that
# maven-dependency-plugin copied, makes R with Debian's aapt, and writes Robolectric's test config.
# Usage: build-android.sh <build dir>
set -euo pipefail
top=$(cd "$(dirname "$0")" && pwd)
out=$(mkdir -p "$1" && cd "$1" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen=$out/generated-sources/r
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/aar" "$gen"

# 1. Each AAR: classes.jar and libs/*.jar into the class folders, res/ kept for aapt.
for scope in main test; do
  dest=$out/classes; [ $scope = test ] && dest=$out/test-classes
  for aar in "$out"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$out/aar/$name
    [ $scope = test ] && [ -e "$out/aars/main/$name.aar" ] && continue
    if [ ! -e "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qqo "$jar" -d "$dest"
      done
      touch "$dir/.done"
    fi
  done
done

# 2. Resources of the AARs, rewritten for aapt1 against API 29 (once per AAR).
python3 "$top/build-android-res.py" "$out/aar"

# 3. R of the app, and an R per library package whose nested classes extend the app's.
res_args=(-S "$top/src/main/res")
packages="mint.lib"
for dir in "$out"/aar/*/; do
  [ -d "$dir/res-aapt" ] && res_args+=(-S "$dir/res-aapt")
  pkg=$(python3 -c 'import re,sys; m=re.search(r"package=\"([^\"]+)\"", open(sys.argv[1]).read()); print(m.group(1) if m else "")' "$dir/AndroidManifest.xml" 2>/dev/null || true)
  [ -n "$pkg" ] && packages="$packages $pkg"
done
assets=(); [ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$top/src/main/AndroidManifest.xml" \
  -I "$framework" "${res_args[@]}" "${assets[@]}" -J "$gen" -F "$out/resources.ap_"
app_r=$gen/com/solledex/wallasports/R.java
sed -i 's/public static final class/public static class/' "$app_r"
kinds=$(grep -o 'public static class [a-z_]*' "$app_r" | awk '{print $4}')
for pkg in $(echo "$packages" | tr ' ' '\n' | sort -u | grep -v '^com.solledex.wallasports$'); do
  d=$gen/${pkg//.//}; mkdir -p "$d"
  { echo "package $pkg;"; echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends com.solledex.wallasports.R.$k {}"; done
    echo "}"; } > "$d/R.java"
done

# 4. Robolectric reads these from the test class path.
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.solledex.wallasports
EOF
