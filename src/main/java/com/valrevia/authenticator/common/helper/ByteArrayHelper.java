/*
 * Joins byte arrays end to end, in argument order, into one new array.
 */
package com.valrevia.authenticator.common.helper;

import com.annimon.stream.Stream;

/**
 * Helper class that helps to apply commonly used operations on byte arrays
 */
public class ByteArrayHelper {

    private ByteArrayHelper () {
        //intentionally made private
    }

    /**
     * Concatenates given byte arrays to one long
     *
     * @param arrays arrays to concatenate
     * @return concatenation of given arrays
     */
    public static byte[] concat(byte[]... arrays) {
        // The result is sized from the summed lengths first, so one allocation holds everything; a
        // null element array throws here.
        byte[] result = new byte[Stream.of(arrays).mapToInt(a -> a.length).sum()];
        int k = 0;
        for (byte[] array: arrays) {
            System.arraycopy(array, 0, result, k, array.length);
            // k is the next write offset: joining [1,2] and [3] copies at 0, then at 2, giving
            // [1,2,3].
            k += array.length;
        }
        return result;
    }

}
