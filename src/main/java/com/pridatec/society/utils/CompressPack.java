package com.pridatec.society.utils;

import java.util.ArrayList;

/**
 * The image paths to compress and who to tell when it is done.
 */
public class CompressPack {
    private final ArrayList<String> paths;
    private final CompressCompleteListener listener;

    public CompressPack(ArrayList<String> paths, CompressCompleteListener listener) {
        this.paths = paths;
        this.listener = listener;
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    public CompressCompleteListener getListener() {
        return listener;
    }
}
