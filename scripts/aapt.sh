#!/usr/bin/env bash
# Makes R for the app and the support packages whose R the code uses, and the .ap_ with the assets.
set -e
build="$1"; framework="$2"; aar="$build/aar"
cd "$(dirname "$0")/.."
mkdir -p "$build/generated-sources/r" src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res \
    -S "$aar/com.android.support.appcompat-v7/res" \
    -S "$aar/com.android.support.coordinatorlayout/res" \
    -S "$aar/com.android.support.support-media-compat/res" \
    -S "$aar/com.android.support.support-compat/res" \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat \
    -A src/main/assets -J "$build/generated-sources/r" -F "$build/app.ap_"
