package unnamed;

import java.util.Vector;

public final class ProportionalLayout extends CellGroup {
    private GroupLayout container;

    ProportionalLayout(GroupLayout container) {
        super(container);
        this.container = container;
    }

    public final ProportionalLayout addCell(CellGroup group) {
        return (ProportionalLayout)this.add((Cell)group);
    }

    final int cappedSum(int first, int second) {
        int capped = Math.min(first, 32767);
        return capped + Math.min(second, 32767);
    }

    // Spreads the size difference over the cells that still have room in that direction.
    final void layoutCells(int dim, int pos, int targetSize) {
        int childCount;
        Cell cell;
        if (targetSize == this.getPreferredSize(dim)) {
            childCount = this.cells.size();

            for (int i = 0; i < childCount; i++) {
                cell = this.getCell(i);
                int childSize = cell.getPreferredSize(dim);
                cell.setBounds(dim, pos, childSize);
                pos += childSize;
            }
        } else if (this.cells.size() == 1) {
            cell = this.getCell(0);
            cell.setBounds(dim, pos, Math.min(Math.max(targetSize, cell.getMinimumSize(dim)), cell.getMaximumSize(dim)));
        } else if (this.cells.size() > 1) {
            int delta = targetSize - this.getPreferredSize(dim);
            boolean shrink = delta < 0;
            childCount = this.cells.size();
            if (shrink) {
                delta *= -1;
            }

            Vector resizable = new Vector(childCount);

            for (int i = 0; i < childCount; ++i) {
                cell = this.getCell(i);
                int room;
                if (shrink) {
                    room = cell.getPreferredSize(dim) - cell.getMinimumSize(dim);
                } else {
                    room = cell.getMaximumSize(dim) - cell.getPreferredSize(dim);
                }
                if (room > 0) {
                    resizable.addElement(new SizeEntry(i, room));
                }
            }

            int resizableCount;
            if ((resizableCount = resizable.size()) > 0) {
                int share = delta / resizableCount;
                int remainder = delta - share * resizableCount;
                int[] adjustments = new int[childCount];
                int sign = shrink ? -1 : 1;

                for (int i = 0; i < resizableCount; ++i) {
                    SizeEntry entry = (SizeEntry) resizable.elementAt(i);
                    if (i + 1 == resizableCount) {
                        share += remainder;
                    }

                    entry.amount = Math.min(share, entry.amount);
                    delta -= entry.amount;
                    if (entry.amount != share && i + 1 < resizableCount) {
                        share = delta / (resizableCount - i - 1);
                        remainder = delta - share * (resizableCount - i - 1);
                    }

                    adjustments[entry.index] = sign * entry.amount;
                }

                for (int i = 0; i < childCount; ++i) {
                    cell = this.getCell(i);
                    int size = cell.getPreferredSize(dim) + adjustments[i];
                    cell.setBounds(dim, pos, size);
                    pos += size;
                }
            } else {
                for (int i = 0; i < childCount; ++i) {
                    cell = this.getCell(i);
                    int size = shrink ? cell.getMinimumSize(dim) : cell.getMaximumSize(dim);
                    cell.setBounds(dim, pos, size);
                    pos += size;
                }
            }
        }
    }

    private int nextIndexWhere(int index, boolean flag) {
        while (index < this.cells.size()) {
            Cell cell;
            if (!(cell = (Cell) this.cells.elementAt(index)).accepts(flag)) {
                return index;
            }
            ++index;
        }

        return index;
    }

    final void distribute(int dim, Vector gapsIn, Vector gapsOut, Vector cellsIn, Vector cellsOut, boolean insertGaps) {
        Vector openGaps = GroupLayout.copy(gapsIn);
        Vector nestedGaps = new Vector(1);
        Vector openCells = GroupLayout.copy(cellsIn);
        Vector nestedCells = null;

        int index;
        for (int i = 0; i < this.cells.size(); i = index) {
            Cell cell;
            if ((cell = this.getCell(i)) instanceof GapCell) {
                if (openGaps.size() == 0) {
                    GapCell gap;
                    (gap = (GapCell) cell).setChildren(openCells);
                    openCells.removeAllElements();
                    if ((index = this.nextIndexWhere(i + 1, true)) == this.cells.size()) {
                        if (!(gap instanceof EdgeGapCell)) {
                            gapsOut.addElement(gap);
                        }
                    } else {
                        openGaps.removeAllElements();
                        openGaps.addElement(gap);
                    }
                } else {
                    index = this.nextIndexWhere(i + 1, true);
                }
            } else {
                if (openCells.size() > 0 && insertGaps) {
                    cell = new GapCell(this.container, '\u0000');
                    this.cells.insertElementAt(cell, i);
                    index = i;
                } else if (cell instanceof ComponentCell) {
                    ComponentCell component;
                    if ((component = (ComponentCell) cell).isLinked()) {
                        for (int j = 0; j < openGaps.size(); ++j) {
                            ((GapCell) openGaps.elementAt(j)).link(component, dim);
                        }

                        openCells.removeAllElements();
                        openGaps.removeAllElements();
                        if ((index = this.nextIndexWhere(i + 1, false)) == this.cells.size()) {
                            cellsOut.addElement(component);
                        } else {
                            openCells.addElement(component);
                        }
                    } else {
                        index = i + 1;
                    }
                } else if (cell instanceof CellGroup) {
                    if (nestedCells == null) {
                        nestedCells = new Vector(1);
                    } else {
                        nestedCells.removeAllElements();
                    }

                    nestedGaps.removeAllElements();
                    ((CellGroup) cell).distribute(dim, openGaps, nestedGaps, openCells, nestedCells, insertGaps);
                    openCells.removeAllElements();
                    openGaps.removeAllElements();
                    if ((index = this.nextIndexWhere(i + 1, nestedCells.size() == 0)) == this.cells.size()) {
                        GroupLayout.appendAll(cellsOut, nestedCells);
                        GroupLayout.appendAll(gapsOut, nestedGaps);
                    } else {
                        GroupLayout.appendAll(openCells, nestedCells);
                        GroupLayout.appendAll(openGaps, nestedGaps);
                    }
                } else {
                    openGaps.removeAllElements();
                    openCells.removeAllElements();
                    index = i + 1;
                }
            }
        }

    }
}
