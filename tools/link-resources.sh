#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class path
# (target/classes) and links the app's resources with theirs through aapt into R classes and the
# resource table that Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
# The package aapt writes R.java for; every other package the code imports R from is an extra one.
# com.bramerel.editor.picshotpro and com.dalrezo.richads hold hand-written R classes and get none.
custom=com.obravia.photoeditor.collage.freestyle
extra=(com.obravia.photoeditor.collage com.obravia.libstoryviewer com.obravia.piclayer
       com.obravia.appglobal com.obravia.baseapp com.obravia.libs.ads.houseads com.obravia.drip
       com.applovin.sdk com.inmobi.ads com.imagevideostudio.photoeditor
       com.obravia.photoeditor.collage.hair.libchangehaircolor com.obravia.artnew.adapter
       com.obravia.libloopingviewpager)
# The com.pelleza R classes are fitted to the given R$x files after linking (tools/split-r.py).
pelleza=(com.pelleza.link com.pelleza.linkbase.internal com.pelleza.linkwebview com.pelleza.plaidstyleutils)
extra+=("${pelleza[@]}")

mkdir -p "$target/classes" "$target/aar-unpacked" "$target/generated-sources/r" \
         "$target/test-classes/com/android/tools"
res_args=()
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aar-unpacked/$name"
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # Rewrites that make the AARs' compiled-for-aapt2 resources readable by aapt.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
  for jar in "$dir"/libs/*.jar; do
    [ -e "$jar" ] && (cd "$target/classes" && unzip -q -o "$jar" -x 'META-INF/*' 2>/dev/null || true)
  done
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    extra+=("$pkg")
  fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --custom-package "$custom" --extra-packages "$(IFS=:; echo "${extra[*]}")"

python3 "$base/tools/split-r.py" "$target/generated-sources/r" "$base/src/main/java" "${pelleza[@]}"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
PROPS
