#!/usr/bin/env bash
# Unpacks each AAR that maven-dependency-plugin copied: its res for aapt, its classes
# (classes.jar and libs/*.jar) into the class path (test-only AARs into test-classes).
set -e
build="$1"
unpack() { # dir-of-aars classes-dir
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        if [ "$1" != "$build/aar" ] && [ -e "$build/aar/$(basename "$aar")" ]; then continue; fi
        dir="${aar%.aar}"
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2" -x "META-INF/*" || [ $? = 11 ]; fi
        done
    done
}
unpack "$build/aar" "$build/classes"
unpack "$build/aar-test" "$build/test-classes"
