/*
 * A draw operation that holds a list of child operations and one matrix, and draws the children in
 * list order onto the given canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class GroupDrawOp extends DrawOp {
    public final ArrayList children;
    public final Matrix matrix;

    /**
     * The list reference is stored as given, so later changes to that list change what draw
     * visits.
     */
    public GroupDrawOp(ArrayList children, Matrix matrix) {
        super();
        this.children = children;
        this.matrix = matrix;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter painter, int elevation, Canvas canvas) {
        // Each child is drawn with this group's stored matrix and the same painter, elevation and
        // canvas; an empty list draws nothing.
        for (DrawOp child : (ArrayList<DrawOp>) this.children) {
            Matrix parentMatrix = this.matrix;
            ShadowPainter shadowPainter = painter;
            child.draw(parentMatrix, shadowPainter, elevation, canvas);
        }
    }
}
