#!/usr/bin/env bash
# Starts the main screen under Robolectric (the app's host here) with READ_CONTACTS granted and the
# stand-in contacts provider filled from a CSV file (first name,last name,birthday as yyyy-MM-dd or
# --MM-dd; the first line is a header). Prints the status line and the visible rows, and writes a
# picture of the window to target/start.png. Usage: bash start.sh [contacts.csv]
set -euo pipefail
csv=$(realpath "${1:-$(dirname "$0")/stubs/contacts.csv}")
cd "$(dirname "$0")"
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.csv="$csv" -Dmaven.test.redirectTestOutputToFile=false
