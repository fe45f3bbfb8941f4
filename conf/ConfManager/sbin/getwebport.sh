#!/bin/sh
# Prints the port of the web server in front of the program for the rule given as $1 ("https").
# EnvParser.getHcsRestPortNo runs it at start. No such web server runs here, so it prints 0, and
# the program keeps its default REST port (23451) unless rest.port is set in Startup.properties.
echo 0
