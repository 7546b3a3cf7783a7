#!/bin/sh
# Starts the app under Robolectric as a user would: the start test (src/test/kotlin/com/valbeto/StartAppTest.kt)
# launches the stand-in news server (stubs/server/server.py) on a free port, creates DBApplication from the
# manifest, fires the launcher intent at MainActivity, prints the texts of its home screen and saves a PNG of
# it to target/start/home.png.
cd "$(dirname "$0")/.." && exec mvn -o -q test -Dtest=StartAppTest "$@"
