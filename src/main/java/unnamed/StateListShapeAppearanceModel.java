/*
 * Resolves a shape appearance from a view's current state set. createFromXml reads a selector
 * resource whose item children each pair a shape appearance with a state set, and feeds them into
 * a TileCache2 builder whose fields the constructor then takes over. getShapeForState picks the
 * first entry whose state spec matches, falls back to a wildcard match and then to the default
 * shape, and then swaps in per-corner sizes from any corner state lists. toBuilder goes the other
 * way, so a copy can be edited and rebuilt.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import com.google.android.material.R;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParserException;

public final class StateListShapeAppearanceModel implements ShapeAppearanceProvider
{
    /**
     * Number of used entries in stateSpecs and stateShapes; lookups only scan indexes below it, so
     * the arrays may be longer.
     */
    public final int stateCount;

    /**
     * Entry i's required states, paired with stateShapes[i]; a negative id means that state must
     * be absent.
     */
    public final int[][] stateSpecs;

    public final ShapeAppearanceModel defaultShape;

    public final ShapeAppearanceModel[] stateShapes;

    /**
     * Optional per-corner size lists; when one is null, that corner keeps the size from the chosen
     * shape.
     */
    public final StateListCornerSize topLeftCorner;

    public final StateListCornerSize topRightCorner;

    public final StateListCornerSize bottomLeftCorner;

    public final StateListCornerSize bottomRightCorner;

    /**
     * Assigns each field from the builder as is, so the arrays are shared with the builder rather
     * than copied.
     */
    public StateListShapeAppearanceModel(TileCache2 builder)
    {
        stateCount = builder.capacity;
        defaultShape = (ShapeAppearanceModel) builder.tiles;
        stateSpecs = (int[][]) builder.stateSets;
        stateShapes = (ShapeAppearanceModel[]) builder.stateValues;
        topLeftCorner = (StateListCornerSize) builder.cachedState;
        topRightCorner = (StateListCornerSize) builder.lastStateSet;
        bottomLeftCorner = (StateListCornerSize) builder.tempState;
        bottomRightCorner = (StateListCornerSize) builder.tempDrawable;
    }

    public static StateListShapeAppearanceModel createFromXml(Context context, TypedArray tas, int xmlResourceId)
    {
        // Returns null when the attribute is unset (id 0) or points at a resource whose type is
        // not xml.
        int resourceId = tas.getResourceId(xmlResourceId, 0);
        if (resourceId == 0 || !Objects.equals(context.getResources().getResourceTypeName(resourceId), "xml")) {
            return null;
        }

        // The same init call is repeated in each catch below, returning the builder to this
        // starting point when parsing fails partway.
        TileCache2 builder = new TileCache2();
        builder.init();

        try {
            XmlResourceParser parser = context.getResources().getXml(resourceId);

            try {
                AttributeSet attrs = Xml.asAttributeSet(parser);

                while (true) {
                    // Skips events until the first start tag (2) or end of document (1); reaching
                    // the end first throws, which the outer catch turns into the reset-builder
                    // result.
                    int type = parser.next();
                    if (type == 2 || type == 1) {
                        if (type != 2) {
                            throw new XmlPullParserException("No start tag found");
                        }

                        // Only a selector root is read; any other root tag leaves the builder as
                        // initialized.
                        if (parser.getName().equals("selector")) {
                            parseStateItems(builder, context, parser, attrs, context.getTheme());
                        }
                        break;
                    }
                }
            } catch (Throwable error) {
                // On any failure the parser is closed before rethrowing, with a close failure
                // attached as suppressed so the first error is the one reported.
                if (parser != null) {
                    try {
                        parser.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }

            parser.close();
        } catch (XmlPullParserException e) {
            builder.init();
        } catch (IOException e) {
            builder.init();
        } catch (Resources.NotFoundException e) {
            builder.init();
        }

        // Runs after a failure too, so a malformed resource still yields a model built from the
        // reset builder.
        return builder.buildDrawable();
    }

    public static void parseStateItems(TileCache2 builder, Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException
    {
        // Items are the direct children of the selector, one level below its depth; tags nested
        // deeper are ignored.
        int innerDepth = parser.getDepth() + 1;

        while (true) {
            int type = parser.next();
            if (type == 1) {
                return;
            }

            int currentDepth = parser.getDepth();
            // An end tag above the items' depth is the selector's own closing tag, so parsing
            // stops there, as it does at end of document.
            if (currentDepth < innerDepth && type == 3) {
                return;
            }

            if (type == 2 && currentDepth <= innerDepth && parser.getName().equals("item")) {
                Resources resources = context.getResources();
                int[] styleable = R.styleable.MaterialShape;
                TypedArray a;
                // Without a theme, attributes come from resources alone, so theme attribute
                // references in an item are not resolved.
                if (theme == null) {
                    a = resources.obtainAttributes(attrs, styleable);
                } else {
                    a = theme.obtainStyledAttributes(attrs, styleable, 0, 0);
                }

                // An item without shapeAppearance or shapeAppearanceOverlay passes 0 for that id.
                ShapeAppearanceModel shape = ShapeAppearanceModel.builder(context, a.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0), a.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0)).build();
                // The typed array is released here and must not be read afterwards; the raw attrs
                // are read below instead.
                a.recycle();
                int attrCount = attrs.getAttributeCount();
                int[] stateSet = new int[attrCount];
                int index = 0;

                // Every attribute other than the two shape ones becomes a state; for example
                // state_checked="true" with state_enabled="false" gives [checked, -enabled], and
                // index ends below attrCount whenever shape attributes were skipped.
                for (int i = 0; i < attrCount; ++i) {
                    int nameResource = attrs.getAttributeNameResource(i);
                    if (nameResource != R.attr.shapeAppearance && nameResource != R.attr.shapeAppearanceOverlay) {
                        // States whose attribute is false are stored as negative ids.
                        stateSet[index] = attrs.getAttributeBooleanValue(i, false) ? nameResource : -nameResource;
                        ++index;
                    }
                }

                // Cuts the array down to the index entries actually filled.
                stateSet = StateSet.trimStateSet(stateSet, index);
                // Items are added in document order, which is the order getShapeForState tests
                // them.
                builder.addState(stateSet, shape);
            }
        }
    }

    @Override
    public ShapeAppearanceModel getShapeForState(int[] stateSet)
    {
        // The first matching spec wins, so earlier items take precedence over later ones that also
        // match.
        int index = -1;
        int count = this.stateCount;

        for (int i = 0; i < count; ++i) {
            if (StateSet.stateSetMatches(this.stateSpecs[i], stateSet)) {
                index = i;
                break;
            }
        }

        // When no spec matches the given states, the first entry that matches the wildcard state
        // set is used instead.
        if (index < 0) {
            count = this.stateCount;
            int[] wildCard = StateSet.WILD_CARD;

            for (int i = 0; i < count; ++i) {
                if (StateSet.stateSetMatches(this.stateSpecs[i], wildCard)) {
                    index = i;
                    break;
                }
            }
        }

        ShapeAppearanceModel[] shapes = this.stateShapes;
        // With no match in either pass, the default shape is the base.
        ShapeAppearanceModel baseShape = index < 0 ? this.defaultShape : shapes[index];
        StateListCornerSize topLeft = this.topLeftCorner;
        StateListCornerSize topRight = this.topRightCorner;
        StateListCornerSize bottomLeft = this.bottomLeftCorner;
        StateListCornerSize bottomRight = this.bottomRightCorner;
        ShapeAppearanceModel result;
        // With no corner lists, the base shape is returned as is without building a new model.
        if (topLeft == null && topRight == null && bottomLeft == null && bottomRight == null) {
            result = baseShape;
        } else {
            // Each present corner list is evaluated against the same state set, independently of
            // which entry supplied the base shape.
            ShapeAppearanceBuilder builder = baseShape.toBuilder();
            if (topLeft != null) {
                builder.topLeftCornerSize = topLeft.getCornerSize(stateSet);
            }

            if (topRight != null) {
                builder.topRightCornerSize = topRight.getCornerSize(stateSet);
            }

            if (bottomLeft != null) {
                builder.bottomLeftCornerSize = bottomLeft.getCornerSize(stateSet);
            }

            if (bottomRight != null) {
                builder.bottomRightCornerSize = bottomRight.getCornerSize(stateSet);
            }

            result = builder.build();
        }

        return result;
    }

    @Override
    public ShapeAppearanceModel getDefaultShape()
    {
        return this.getDefaultShapeWithOverrides();
    }

    @Override
    public ShapeAppearanceModel withCornerSize(float cornerSize)
    {
        return this.getDefaultShapeWithOverrides().withCornerSize(cornerSize);
    }

    @Override
    public ShapeAppearanceModel withCornerSize(CornerSize cornerSize)
    {
        return this.getDefaultShapeWithOverrides().withCornerSize(cornerSize);
    }

    @Override
    public boolean isStateful()
    {
        // Stateful when there is more than one entry, or any corner list has more than one state;
        // a single entry with single-state corners looks the same in every state.
        return this.stateCount > 1 || this.topLeftCorner != null && this.topLeftCorner.stateCount > 1 || this.topRightCorner != null && this.topRightCorner.stateCount > 1 || this.bottomLeftCorner != null && this.bottomLeftCorner.stateCount > 1 || this.bottomRightCorner != null && this.bottomRightCorner.stateCount > 1;
    }

    /**
     * Mirrors the corner override in getShapeForState, but always starts from defaultShape and
     * uses each list's default size; the three methods above rely on it.
     */
    public ShapeAppearanceModel getDefaultShapeWithOverrides()
    {
        ShapeAppearanceModel shape = this.defaultShape;
        StateListCornerSize bottomRight = this.bottomRightCorner;
        StateListCornerSize bottomLeft = this.bottomLeftCorner;
        StateListCornerSize topRight = this.topRightCorner;
        StateListCornerSize topLeft = this.topLeftCorner;
        if (topLeft == null && topRight == null && bottomLeft == null && bottomRight == null) {
            return shape;
        }

        ShapeAppearanceBuilder builder = shape.toBuilder();
        if (topLeft != null) {
            builder.topLeftCornerSize = topLeft.defaultCornerSize;
        }

        if (topRight != null) {
            builder.topRightCornerSize = topRight.defaultCornerSize;
        }

        if (bottomLeft != null) {
            builder.bottomLeftCornerSize = bottomLeft.defaultCornerSize;
        }

        if (bottomRight != null) {
            builder.bottomRightCornerSize = bottomRight.defaultCornerSize;
        }

        return builder.build();
    }

    /**
     * Both arrays are new and keep this model's lengths, but only the first stateCount entries are
     * copied; the inner int arrays, the shapes and the corner lists are shared with this model.
     */
    public TileCache2 toBuilder() {
        TileCache2 builder = new TileCache2();
        builder.capacity = this.stateCount;
        builder.tiles = this.defaultShape;
        int[][] specs = this.stateSpecs;
        int[][] specsCopy = new int[specs.length][];
        builder.stateSets = specsCopy;
        ShapeAppearanceModel[] shapes = this.stateShapes;
        builder.stateValues = new ShapeAppearanceModel[shapes.length];
        System.arraycopy(specs, 0, specsCopy, 0, builder.capacity);
        System.arraycopy(shapes, 0, (ShapeAppearanceModel[]) builder.stateValues, 0, builder.capacity);
        builder.cachedState = this.topLeftCorner;
        builder.lastStateSet = this.topRightCorner;
        builder.tempState = this.bottomLeftCorner;
        builder.tempDrawable = this.bottomRightCorner;
        return builder;
    }

}
