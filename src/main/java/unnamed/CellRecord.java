/*
 * Base for a sheet cell that keeps its row, column and format, writes them as a six-byte header,
 * and binds itself to its owning sheet. resolveFormat is the binding step: it swaps placeholder
 * formats for shared per-sheet instances and makes sure the format's base is set. It then
 * registers the format with the context, falling back to a sheet default when registration fails.
 */
package unnamed;

public abstract class CellRecord extends BaseValue implements bn2 {
    public static final WarningLogger logger = BoxRegistry.a();

  /**
   * Constructor
   *
   * @param header the cell header
   */
  public CellRecord(PacketHeader header) {
      super(header);
  }

    @Override
    public byte[] toBytes() {
        // Three two-byte slots: row at offset 0, column at 2 and the format's v value at 4; for
        // row 3, column 1 the row fills bytes 0-1 and the column bytes 2-3.
        byte[] bytes = new byte[6];
        ByteUtils.l(row, 0, bytes);
        ByteUtils.l(column, 2, bytes);
        ByteUtils.l(format.v, 4, bytes);
        return bytes;
    }

  /**
   * Accessor for the column of this cell
   *
   * @return the column
   */
  public final int getColumn() {return column;}

  /**
   * Accessor for the row of this cell
   *
   * @return the row
   */
  public final int getRow() {return row;}

    public void resolveFormat(fn2 context, dy1 dy, hn2 owner) {
        bound = true;
        this.owner = owner;
        this.context = context;

        v72 sheets = owner.t.m;
        on2 component = format;
        // The local copy shadows the field, so this.format keeps the unresolved value until the
        // assignment after the base is fixed up, while component keeps the original for the
        // identity checks below.
        on2 format = component;

        // Each placeholder is matched by identity and replaced with an instance that is built once
        // per sheet holder under its lock and stored on it, so later cells reuse the same object.
        if (component == in2.c) {
            format = sheets.b();
        } else if (component == in2.d) {
            format = sheets.d;
            if (format == null) {
                synchronized (sheets) {
                    en2 nNFormatCache = sheets.b;
                    if (nNFormatCache == null) {
                        synchronized (sheets) {
                            nNFormatCache = new en2(in2.b);
                            sheets.b = nNFormatCache;
                        }
                    }

                    dn2 created = new dn2(nNFormatCache, ReflectionUtils.defaultMode);
                    format = created;
                    sheets.d = created;
                }
            }
        } else if (component == in2.e) {
            format = sheets.e;
            if (format == null) {
                synchronized (sheets) {
                    en2 base = sheets.a();
                    dn2 created = new dn2(base, new vw());
                    format = created;
                    sheets.e = created;
                }
            }
        } else if (component == zw.j) {
            format = sheets.f;
            if (format == null) {
                synchronized (sheets) {
                    dn2 created = new dn2(CollectionUtils.a);
                    format = created;
                    sheets.f = created;
                }
            }
        }

        boolean ready = format.z;
        if (!ready) {
            // g() does not return normally
            format.g();
            throw null;
        }

        // A base equal to in2.a or in2.b is replaced by the sheet's own instance; any other base
        // is left as it is.
        dc0 base = format.w;
        if (base == in2.a) {
            format.w = sheets.a();
        } else {
            if (!ready) {
                format.g();
                throw null;
            }
            if (base == in2.b) {
                en2 nNFormatCache = sheets.b;
                if (nNFormatCache == null) {
                    synchronized (sheets) {
                        nNFormatCache = new en2(in2.b);
                        sheets.b = nNFormatCache;
                    }
                }
                format.w = nNFormatCache;
            }
        }

        this.format = format;

        // Registration runs only for formats whose y flag is unset; when zg1 signals that the
        // limit is exceeded, the cell falls back to the default from sheets.b() instead of
        // failing.
        try {
            if (!this.format.y) {
                this.context.a(
                        format
                );
            }
        } catch (zg1 e) {
            logger.warn("Maximum number of format records exceeded.  Using " +
                    "default format.");
            this.format = sheets.b();
        }

        FormatHolder checks = pendingState;
        if (checks != null && checks.dirty) {
            jn2 parent = this.owner.t;
            throw null;
        }
    }

    /**
   * Accessor for the cell type
   *
   * @return the cell type
   */
  @Override
  public abstract bm getType();


  public int column;
  public int row;
    public on2 format;
    public fn2 context;
    public boolean bound;
    public hn2 owner;
    public FormatHolder pendingState;
}
