package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

import java.text.ParseException;

/**
 * Turns the "d" attribute of an SVG path element into a Path; androidx's PathParser reads it.
 */
public class PathStringParser {
    public Path parse(String pathData) throws ParseException {
        if (pathData == null) {
            throw new ParseException("no path data", 0);
        }
        try {
            return PathParser.createPathFromPathData(pathData);
        } catch (RuntimeException e) {
            throw new ParseException(pathData, 0);
        }
    }
}
