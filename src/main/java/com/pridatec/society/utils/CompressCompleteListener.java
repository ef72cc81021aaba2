package com.pridatec.society.utils;

import java.util.ArrayList;

public interface CompressCompleteListener {
    /**
     * Gets the compressed copies' paths, in the order given; never null.
     */
    void onCompressComplete(ArrayList<String> photos);
}
