/*
 * Point quadtree over a rectangular Region. Each leaf keeps its items in an insertion-ordered set,
 * and once a leaf holds more than 50 items, and is shallower than depth 40, it splits into four
 * quadrant children and pushes its items down. insert ignores points outside the root bounds.
 * search walks only nodes whose bounds intersect the query area. It adds a whole leaf at once when
 * the area covers that leaf, and tests each point otherwise.
 */
package quadtree;

import spatial.PlanarPoint;
import spatial.Region;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class QuadTree {
    private final Region bounds;
    /**
     * Null while this node is a leaf. Once set it always holds four children, in the order
     * subdivide adds them.
     */
    private List children;
    private final int depth;
    /**
     * Null until the first insert reaches this leaf, and set back to null when the node splits.
     */
    private Set items;

    public interface Item {
        PlanarPoint getPoint();
    }

    public QuadTree(double minX, double maxX, double minY, double maxY) {
        this(new Region(minX, maxX, minY, maxY));
    }

    private QuadTree(double minX, double maxX, double minY, double maxY, int depth) {
        this(new Region(minX, maxX, minY, maxY), depth);
    }

    public QuadTree(Region bounds) {
        this(bounds, 0);
    }

    private QuadTree(Region bounds, int depth) {
        this.children = null;
        this.bounds = bounds;
        this.depth = depth;
    }

    public void clear() {
        // Dropping the children discards every item below them. The root's own set is emptied but
        // kept, so the next insert reuses it.
        this.children = null;
        Set set = this.items;
        if (set != null) {
            set.clear();
        }
    }

    private void collectItems(Region area, Collection<Item> result) {
        if (this.bounds.intersects(area)) {
            List list = this.children;
            if (list != null) {
                for (Object child : list) {
                    ((QuadTree) child).collectItems(area, result);
                }
                // A node with children keeps no items of its own, so nothing more is checked here.
                return;
            }
            Set set = this.items;
            if (set != null) {
                // If the area covers this leaf's whole bounds, every item must lie inside, so the
                // per-point tests are skipped.
                if (area.contains(this.bounds)) {
                    result.addAll(set);
                    return;
                }
                for (Object element : set) {
                    Item item = (Item) element;
                    if (area.contains(item.getPoint())) {
                        result.add(item);
                    }
                }
            }
        }
    }

    public void insert(Item item) {
        PlanarPoint point = item.getPoint();
        // Points outside the root bounds are dropped without error, and search can never return
        // them.
        if (this.bounds.contains(point.x, point.y)) {
            insertItem(point.x, point.y, item);
        }
    }

    private void insertItem(double x, double y, Item item) {
        List list = this.children;
        if (list != null) {
            Region area = this.bounds;
            // Points exactly on a midline go to the higher half. For example, in bounds 0..100 by
            // 0..100 with midX and midY at 50, the point (50, 20) has y below 50 and x not below
            // 50, so it goes to child 1.
            if (y < area.midY) {
                if (x < area.midX) {
                    ((QuadTree) list.get(0)).insertItem(x, y, item);
                    return;
                } else {
                    ((QuadTree) list.get(1)).insertItem(x, y, item);
                    return;
                }
            }
            if (x < area.midX) {
                ((QuadTree) list.get(2)).insertItem(x, y, item);
            } else {
                ((QuadTree) list.get(3)).insertItem(x, y, item);
            }
        } else {
            if (this.items == null) {
                this.items = new LinkedHashSet();
            }
            this.items.add(item);
            // The 51st item in a leaf triggers the split. At depth 40 a leaf never splits and
            // keeps growing.
            if (this.items.size() > 50 && this.depth < 40) {
                subdivide();
            }
        }
    }

    public Collection<Item> search(Region bounds) {
        ArrayList<Item> arrayList = new ArrayList<Item>();
        collectItems(bounds, arrayList);
        return arrayList;
    }

    // Children in order: low x/low y, high x/low y, low x/high y, high x/high y
    private void subdivide() {
        List arrayList = new ArrayList(4);
        this.children = arrayList;
        Region bounds = this.bounds;
        arrayList.add(new QuadTree(bounds.minX, bounds.midX, bounds.minY, bounds.midY, this.depth + 1));
        List list = this.children;
        bounds = this.bounds;
        list.add(new QuadTree(bounds.midX, bounds.maxX, bounds.minY, bounds.midY, this.depth + 1));
        list = this.children;
        bounds = this.bounds;
        list.add(new QuadTree(bounds.minX, bounds.midX, bounds.midY, bounds.maxY, this.depth + 1));
        list = this.children;
        bounds = this.bounds;
        list.add(new QuadTree(bounds.midX, bounds.maxX, bounds.midY, bounds.maxY, this.depth + 1));
        Set set = this.items;
        // items is cleared before reinsertion. insertItem now sees children, so each item is
        // routed down into exactly one child and none stay here.
        this.items = null;
        for (Object element : set) {
            Item item = (Item) element;
            // A child that receives more than 50 of the moved items splits in turn during this
            // loop.
            insertItem(item.getPoint().x, item.getPoint().y, item);
        }
    }
}
