/*
 * Provides helpers for finding and reading a grid in a binary image with ZXing. The constructor
 * prepares a WhiteRectangleDetector centered on the image. sampleGrid resamples a four-cornered
 * region into a square-celled BitMatrix. countTransitions counts how often pixels flip along a
 * line and wraps the result in a Transition, which TransitionComparator orders by count.
 */
package app.scan.detect;

import com.google.zxing.common.GridSampler;
import com.google.zxing.NotFoundException;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.PerspectiveTransform;

import com.google.zxing.common.detector.WhiteRectangleDetector;

import com.google.zxing.ResultPoint;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

public final class GridDetector {

    public final BitMatrix image;
    public final WhiteRectangleDetector rectangleDetector;

    public GridDetector(BitMatrix image) throws NotFoundException {
        this.image = image;
        // The white-rectangle search starts from a box of size 10 at the image center. If that box
        // does not fit, the library's NotFoundException propagates out of the constructor.
        this.rectangleDetector = new WhiteRectangleDetector(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    /**
     * The first sighting of an element stores 1. Keys match through ResultPoint's equals and hashCode.
     */
    public static void incrementCount(Map<ResultPoint, Integer> countMap, ResultPoint element) {
        Integer count = countMap.get(element);
        countMap.put(element, count == null ? 1 : count + 1);
    }

    /**
     * Maps a dimX x dimY grid onto the quadrilateral given by the four corners and samples the image there.
     */
    public static BitMatrix sampleGrid(BitMatrix image, ResultPoint topLeft, ResultPoint bottomLeft, ResultPoint bottomRight,
            ResultPoint topRight, int dimX, int dimY) throws NotFoundException {
        // Cell centers sit at 0.5 offsets, so for dimX 5 the columns at x 0.5 to 4.5 map onto the
        // edge from topLeft to topRight. GridSampler throws NotFoundException when a mapped point
        // falls outside the image.
        PerspectiveTransform transform = PerspectiveTransform.quadrilateralToQuadrilateral(0.5F, 0.5F,
                (float) dimX - 0.5F, 0.5F, (float) dimX - 0.5F, (float) dimY - 0.5F, 0.5F, (float) dimY - 0.5F,
                topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(), bottomRight.getX(), bottomRight.getY(), bottomLeft.getX(),
                bottomLeft.getY());
        return GridSampler.getInstance().sampleGrid(image, dimX, dimY, transform);
    }

    public final boolean isInside(ResultPoint point) {
        return point.getX() >= 0 && point.getX() < this.image.getWidth() && point.getY() > 0 && point.getY() < this.image.getHeight();
    }

    /**
     * Walks the line between the two points and counts the changes between set and unset pixels.
     */
    public final Transition countTransitions(ResultPoint from, ResultPoint to) {
        // The coordinates are truncated to whole pixels before the walk.
        int x1 = (int) from.getX();
        int y1 = (int) from.getY();
        int x2 = (int) to.getX();
        int y2 = (int) to.getY();
        int transitions = 0;
        // For steep lines the axes are swapped so that x becomes the longer axis and the loop
        // moves one pixel per step. The steep checks swap the coordinates back when reading.
        boolean steep = Math.abs(y2 - y1) > Math.abs(x2 - x1);
        if (steep) {
            int temp = x1;
            x1 = y1;
            y1 = temp;
            temp = x2;
            x2 = y2;
            y2 = temp;
        }

        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int error = -dx / 2;
        int ystep = y1 < y2 ? 1 : -1;
        int xstep = x1 < x2 ? 1 : -1;

        // The start pixel is read here and again on the first pass, so it never counts as a
        // transition. The loop stops once x reaches x2, so the end pixel is never read.
        boolean previousPixelSet = this.image.get(steep ? y1 : x1, steep ? x1 : y1);

        for (; x1 != x2; x1 += xstep) {
            boolean pixelSet = this.image.get(steep ? y1 : x1, steep ? x1 : y1);
            if (pixelSet != previousPixelSet) {
                ++transitions;
                previousPixelSet = pixelSet;
            }
            error += dy;
            // Worked case: from (0,0) to (4,1), dx is 4, dy is 1 and error starts at -2. Error
            // passes 0 at the step for x 2, so y becomes 1, and the pixels read are (0,0), (1,0),
            // (2,0) and (3,1).
            if (error > 0) {
                if (y1 == y2) {
                    break;
                }
                y1 += ystep;
                error -= dx;
            }
        }
        return new Transition(from, to, transitions);
    }

    public static final class TransitionComparator implements Serializable, Comparator {
        @Override
        public final int compare(Object first, Object second) {
            Transition t1 = (Transition) first;
            Transition t2 = (Transition) second;
            // Orders transitions ascending by their count.
            return t1.transitions - t2.transitions;
        }
    }

    /**
     * Encapsulates a tuple of 2 points and a transition count between them.
     */
    public static final class Transition {

        public final ResultPoint from;

        public final ResultPoint to;

        public final int transitions;

        public Transition(ResultPoint from, ResultPoint to, int transitions) {
            this.from = from;
            this.to = to;
            this.transitions = transitions;
        }

        @Override
        public final String toString() {
            return from + "/" + to + '/' + transitions;
        }
    }
}
