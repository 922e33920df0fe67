/*
 * Base for result sets layered over a FieldSource. It holds the connection settings, the logger,
 * the column definitions and one value accessor per column. It forwards positional and size
 * queries to the wrapped source only when that source implements PositionedResult or SizedSource.
 * Subclasses must assign columns before they call buildAccessors. setIgnoredTypes and
 * isTypeIgnored share the ignoredTypes array: null means no type is ignored, and an empty array
 * means every type is.
 */
package TeldeVo;

public abstract class AbstractResultSet2 extends ResultSetWrapper implements PositionedResult, SizedSource {
   protected boolean closed = false;
   protected WorkdayConnection2 settings;
   protected ChannelLogger formatter;
   protected ColumnDefinition2[] columns;
   protected ValueAccessor[] accessors;
   protected int[] ignoredTypes;
   protected boolean hideCustomerData;

   protected AbstractResultSet2(WorkdayConnection2 settings, FieldSource source) {
      super(source);
      this.settings = settings;
      this.formatter = settings.getLogger();
      // Read once at construction and stored as a primitive, so it is not re-read from the
      // settings later.
      this.hideCustomerData = this.settings.getBoolean("HideCustomerDataInExceptions", false);

      try {
         // Any exception from reading or converting the property is swallowed, so a bad
         // ignoretypeerrors value never stops construction.
         this.setIgnoredTypes(settings.getProperty("ignoretypeerrors"));
      } catch (Exception ignored) {
      }

   }

   @Override
   public void close() throws Exception {
      // Dropping these references makes getColumns return null and sends getColumnCount back to
      // the wrapper's own count.
      this.closed = true;
      this.columns = null;
      this.accessors = null;
      this.ignoredTypes = null;
      super.close();
   }

   @Override
   public ColumnDefinition2[] getColumns() throws Exception {
      return this.columns;
   }

   @Override
   public int getColumnCount() {
      // Before columns are assigned, or after close, the count comes from ResultSetWrapper
      // instead.
      return this.columns != null ? this.columns.length : super.getColumnCount();
   }

   /**
    * This and the following accessors delegate only when the source implements the matching
    * interface; otherwise they answer 0 or false, and setFlags does nothing.
    */
   @Override
   public int getSourceSize() {
      return this.source instanceof SizedSource ? ((SizedSource) this.source).getSourceSize() : 0;
   }

   @Override
   public int getIndex() throws Exception {
      return this.source instanceof PositionedResult ? ((PositionedResult) this.source).getIndex() : 0;
   }

   @Override
   public boolean isAvailable(int pos) throws Exception {
      return this.source instanceof PositionedResult ? ((PositionedResult) this.source).isAvailable(pos) : false;
   }

   @Override
   public int getFlags() throws Exception {
      return this.source instanceof PositionedResult ? ((PositionedResult) this.source).getFlags() : 0;
   }

   @Override
   public void setFlags(int flags) throws Exception {
      if (this.source instanceof PositionedResult) {
         ((PositionedResult) this.source).setFlags(flags);
      }

   }

   @Override
   public int getCount() throws Exception {
      return this.source instanceof PositionedResult ? ((PositionedResult) this.source).getCount() : 0;
   }

   @Override
   public boolean isNullable() throws Exception {
      return this.source instanceof PositionedResult ? ((PositionedResult) this.source).isNullable() : false;
   }

   @Override
   public boolean isReadOnly() throws Exception {
      return this.source instanceof PositionedResult ? ((PositionedResult) this.source).isReadOnly() : false;
   }

   @Override
   public boolean isDirty() {
      return this.source instanceof PositionedResult ? ((PositionedResult) this.source).isDirty() : false;
   }

   // "*" ignores every type, recorded as an empty array
   public void setIgnoredTypes(String typeList) {
      // Reset first, so an empty list leaves no types ignored.
      this.ignoredTypes = null;
      if (!StringUtils.isEmpty(typeList)) {
         String[] names = StringUtils.split(typeList, ',');
         // Sized to the number of names, so slot i receives the type code for name i.
         this.ignoredTypes = new int[names.length];

         for (int i = 0; i < names.length; ++i) {
            String name = names[i];
            // A "*" anywhere replaces the array and stops the loop, which also discards names read
            // before it; for example "x,*" ends as an empty array.
            if (name.equals("*")) {
               this.ignoredTypes = new int[0];
               break;
            }

            this.ignoredTypes[i] = SqlTypes.toJdbcType(name);
         }
      }

   }

   /**
    * Null matches nothing and an empty array matches everything; otherwise the given code is
    * compared with each listed code in turn.
    */
   protected boolean isTypeIgnored(int dataType) {
      if (this.ignoredTypes == null) {
         return false;
      } else if (this.ignoredTypes.length == 0) {
         return true;
      } else {
         int[] types = this.ignoredTypes;
         int count = types.length;

         for (int position = 0; position < count; ++position) {
            int type = types[position];
            if (type == dataType) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Requires columns to be set, because a null array fails on the first line. Accessors line up
    * index for index with columns. Codes 91, 92 and 93 are built by DateAccessorFactory, and every
    * other code by AccessorFactory.
    */
   protected void buildAccessors() throws Exception {
      int count = this.columns.length;
      this.accessors = new ValueAccessor[count];

      for (int i = 0; i < count; ++i) {
         ColumnDefinition2 col = this.columns[i];
         switch (col.getDataType()) {
            case 91:
            case 92:
            case 93:
               this.accessors[i] = DateAccessorFactory.create(this.settings, col);
               break;
            default:
               this.accessors[i] = AccessorFactory.create(this.settings, col);
         }
      }

   }
}
