/*
 * Wraps one SQLite database in a nested SQLiteOpenHelper and offers it as many small query,
 * insert, update and delete methods that the rest of the app calls directly. The helper's onCreate
 * builds only the Frames and sponsored-ad tables. Every other table used here, such as Records,
 * Calorie, Bmi, Intake_values, Whatsapp and the four foodList meal tables, has to exist in the
 * same database file, or the SQL call throws. Callers build the object and call open() so that mDb
 * is set before any insert method runs. The read methods each fetch the database into mDb again,
 * and most return an open Cursor that the caller has to close. The meal methods pick a table from
 * the strings Breakfast, lunch, snacks and dinner, matched case-sensitively, and two of them also
 * keep their result in the public cursor fields.
 */
package com.dalladex.beforeafterframes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Holds one open helper and the last database handle it returned. Nearly every method calls
 * getReadableDatabase or getWritableDatabase itself, so the instance keeps working after close():
 * the next such call reopens the file.
 */
public class CategoryDBHelper
{
    /**
     * Columns of the sponsored-ad table. IMAGE_ID is its autoincrement key, and categ is the
     * category value that every ad lookup and every ad delete filters on.
     */
    public static final String Appicon  = "appicon";
    public static final String IMAGE_ID  = "id";
    /**
     * This is the same string as IMAGE_ID. Here it names the id column of the Calorie table in
     * getAlldata.
     */
    public static final String RECORD_ID = "id";
    public static final String Age ="age";
    public static final String categ = "categ";

    /**
     * Set and returned by getAlldata_edited_data_Breakfast. When a call matches no category, it
     * returns whatever this field held from the previous call, which is null before any call.
     */
    public Cursor editedDataCursor;
    /**
     * Set and returned by getAlldata_food_selected_edit. An unknown category returns the cursor
     * left from the previous call, or null if there was none.
     */
    public Cursor selectedEditCursor;

    /**
     * The file name handed to the open helper. Every method here reads and writes this one file.
     */
    private static final String DATABASE_NAME="Beforeafter.db";

    private static final String IDD="ID";
    private static final String Identifiers="Identifier";
    /**
     * Longstrings is the table name and STRING its value column. Longstring() writes a value and
     * identifier pair, and RetrieveId reads the value back by Identifier.
     */
    private static final String STRING="Longstring";
    private static final String Longstrings="Random";
    private static final String Appname="aname";
    private static final String Activity_name="activityname";
    /**
     * SQLite compares column names case-insensitively, so "Id" here and "id" in IMAGE_ID are
     * spelled differently but follow the same rule. Each names the key column of its own table.
     */
    private static final String Image_Id="Id";
    private static final String Image_cat_name="Category";
    private static final String Image_position ="Position";
    private static final String Image_blob="Images";
    private static final String Frames_table="Frames";
    /**
     * Read only by RetrieveImagesForBlob, which expects an Images column keyed by Id in this
     * table.
     */
    private static final String Sticker_store="Stickerstore";
    private static final String SPONSER_AD_TABLE="SponseredAdTable";

    /**
     * Used only by getAll_customize_items to filter the Customize table. Customize_foodkcal and
     * final_calories_goal are the same column string, "calories".
     */
    private static final  String Customize_foodcategory           = "categorytype";
    private static final  String Customize_fooddate               = "date";
    private static final String Customize_foodname=  "foodname";
    private static final String Customize_foodkcal="calories";

    /**
     * Used by Update_bmi for the Bmi table and by get_final_intake2 for its filter.
     * final_calories_goal and final_date are used by Update_date on finaltable.
     */
    private static final String bmi_value = "bmi";
    private static final String bmi_weight = "weight";
    private static final String bmi_fat = "bodyfat";
    private static final String bmi_height = "height";
    private static final String final_calories_goal = "calories";
    private static final String final_date = "date";



    /**
     * Appicon is NOT NULL, so SQLite rejects an insertImageAD call with a null image.
     * SQLiteDatabase.insert reports that by returning -1 rather than throwing.
     */
    private static final  String CREATE_SPONSER_TABLE              = "CREATE TABLE " + SPONSER_AD_TABLE       + " (" + IMAGE_ID  + " INTEGER PRIMARY KEY AUTOINCREMENT, "+ Appname + " TEXT," + categ + " TEXT," + Appicon + " BLOB NOT NULL"+ " )";
    /**
     * Images has no constraint. InsertPositio can therefore add rows holding only a Position, and
     * Insertimages adds rows without one; both kinds share the autoincrement Id.
     */
    private static final  String CREATE_Frames_TABLE              = "CREATE TABLE " + Frames_table       + " (" + Image_Id  + " INTEGER PRIMARY KEY AUTOINCREMENT, "+ Image_cat_name + " TEXT," + Image_position + " TEXT," + Image_blob + " BLOB"+ ")";

    private static final String position1 = "Position";

    /**
     * The five food-group names, the kcal constants and the quantity constants all repeat the same
     * three column strings. Any of them selects the same column in whatever table a query names.
     */
    private static final String Fruits_name = "foodname";
    private static final String Meats_name = "foodname";
    private static final String Dairies_name = "foodname";
    private static final String Stable_name = "foodname";
    private static final String Vegetable_name = "foodname";

    private static final String Fruits_kcal = "kcal";
    private static final String Meats_kcal = "kcal";
    private static final String Dairies_kcal = "kcal";
    private static final String Stable_kcal = "kcal";
    private static final String Vegetable_kcal = "kcal";

    private static final String Fruits_Quantity = "quantity";
    private static final String Meats_Quantity = "quantity";
    private static final String Dairies_Quantity = "quantity";
    private static final String Stable_Quantity = "quantity";
    private static final String Vegetable_Quantity = "quantity";

    /**
     * Raising this number makes the helper call onUpgrade on the next open. onUpgrade drops and
     * rebuilds the Frames and sponsored-ad tables, so their rows are lost.
     */
    private static final int DATABASE_VERSION=2;

    /**
     * mDbHelper is built once in the constructor. mDb is reassigned by most methods, so the insert
     * methods, which never fetch a handle, use whatever the last call left in it. It is null until
     * open() or another method runs.
     */
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    private final Context mContext;

    /**
     * The framework calls onCreate once, for a file that has no tables yet. It calls onUpgrade
     * when the version stored in the file is lower than the one passed to the constructor.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper
    {
        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,int version)
        {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // Only these two tables are created. Their order does not matter, since neither refers
            // to the other.
            db.execSQL(CREATE_SPONSER_TABLE);
            db.execSQL(CREATE_Frames_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            // IF EXISTS lets the upgrade run even where a table was never created. oldVersion and
            // newVersion are not read, so every upgrade path ends with the same two empty tables.
            db.execSQL("DROP TABLE IF EXISTS " + Frames_table);
            db.execSQL("DROP TABLE IF EXISTS " + SPONSER_AD_TABLE);
            onCreate(db);
        }
    }

    /**
     * Only builds the helper. No file is opened until open() or the first query.
     */
    public CategoryDBHelper(Context context)
    {
        this.mContext = context;
        mDbHelper = new DatabaseHelper(mContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns this so a caller can write new CategoryDBHelper(context).open(). This call sets mDb
     * for the insert methods. The first call on a device may run onCreate or onUpgrade before it
     * returns.
     */
    public CategoryDBHelper open()
    {
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the helper's database, and cursors handed out earlier stay the caller's to close.
     * Query methods reopen the file on their next call. The insert methods, though, keep the
     * closed handle in mDb until some other method replaces it.
     */
    public void close()
    {
        mDbHelper.close();
    }


    /**
     * Returns the stored long string for one identifier, one column per row. String.valueOf turns
     * a null identifier into the text "null" rather than binding SQL NULL, and the same holds for
     * every bound argument in this class.
     */
    public Cursor RetrieveId(String identifier)
    {
        Cursor c;
        mDb = mDbHelper.getReadableDatabase();
        c = mDb.rawQuery("select "+STRING+" from "+Longstrings+" where "+Identifiers+"=?", new String[]{String.valueOf(identifier)});
        return c;
    }

    /**
     * Returns one Images blob per Frames row in the given category. Insertimages and
     * deleteAllRecords use the same Category column.
     */
    public Cursor RetrieveImages(String cname)
    {
        Cursor c;
        mDb = mDbHelper.getReadableDatabase();
        c = mDb.rawQuery("select "+ Image_blob+" from "+Frames_table+" where "+ Image_cat_name+"=?", new String[]{String.valueOf(cname)});
        return c;
    }

    /**
     * The argument is matched against the date column of Records. The cursor holds the single
     * mugBitmap column for every row with that date.
     */
    public Cursor RetrieveImagesFromDB(String colname)
    {
        Cursor c;
        mDb = mDbHelper.getReadableDatabase();
        c = mDb.rawQuery("select mugBitmap from Records where date=?", new String[]{String.valueOf(colname)});
        return c;
    }


    /**
     * The cursor holds only the Images column, so the caller reads index 0.
     */
    public Cursor RetrieveImagesWhatsapp(String cname)
    {
        Cursor c;
        mDb = mDbHelper.getReadableDatabase();
        c = mDb.rawQuery("select "+ Image_blob+" from Whatsapp where "+ Image_cat_name+"=?", new String[]{String.valueOf(cname)});
        return c;
    }



    /**
     * Picks the meal table from FoodCategory, then sets counts and date on every row with the
     * given foodname. The match is on foodname alone, so the same food on other dates in that
     * table gets the new values too.
     */
    public  void UpdateFooditems(String Food_name,String count, String Position, String Date, String kAl,String FoodCategory,int id){
        String UPDATE_QUERY ="";
        mDb = mDbHelper.getWritableDatabase();


        // Category strings are case-sensitive, and only "Breakfast" is capitalised. An input such
        // as "breakfast" or "Lunch" falls through every branch, and nothing is updated. A null
        // FoodCategory throws NullPointerException.
        if(FoodCategory.equals("Breakfast"))
        {
           UPDATE_QUERY ="update foodList_BREAKFAST set "+" counts= ?," + "date"+"=?"+ " where foodname=?";
           mDb.execSQL(UPDATE_QUERY, new Object[]{String.valueOf(count), String.valueOf(Date), String.valueOf(Food_name)});

        }
        else if(FoodCategory.equals("lunch"))
        {
            UPDATE_QUERY ="update foodList_LUNCH set "+" counts= ?," + "date"+"=?"+ " where foodname=?";
            mDb.execSQL(UPDATE_QUERY, new Object[]{String.valueOf(count), String.valueOf(Date), String.valueOf(Food_name)});

        }
        else if(FoodCategory.equals("snacks"))
        {
            UPDATE_QUERY ="update foodList_SNACKS set "+" counts= ?," + "date"+"=?"+ " where foodname=?";
            mDb.execSQL(UPDATE_QUERY, new Object[]{String.valueOf(count), String.valueOf(Date), String.valueOf(Food_name)});

        } else if(FoodCategory.equals("dinner"))
        {
            UPDATE_QUERY ="update foodList_DINNER set "+" counts= ?," + "date"+"=?"+ " where foodname=?";
            mDb.execSQL(UPDATE_QUERY, new Object[]{String.valueOf(count), String.valueOf(Date), String.valueOf(Food_name)});

        }


    }


    public void Update_bmi(int id,String BMI_value,String weight,String Height,String bodyfat_value) {

        // The id is written into the SQL text inside quotes, while the four measurements are bound
        // as parameters.
        String UPDATE_QUERY = "update Bmi set " + bmi_value + "=?," + bmi_weight + " = ?," + bmi_fat + "=?," + bmi_height + "=?" + " where id = '" + id + "'";
        mDb = mDbHelper.getWritableDatabase();
        // Values are bound in column order bmi, weight, bodyfat, height, so bodyfat_value goes
        // third and Height fourth, unlike the parameter order. For example, Update_bmi(1, "22.1",
        // "70", "175", "18") gives row 1 bodyfat 18 and height 175.
        mDb.execSQL(UPDATE_QUERY, new Object[]{String.valueOf(BMI_value), String.valueOf(weight), String.valueOf(bodyfat_value), String.valueOf(Height)});
    }


    public void Update_date(String calorie_values,String date) {
        // Changes calories on every finaltable row with that date. When no row matches, nothing
        // changes and nothing is inserted; getdate counts the matches first if needed.
        String UPDATE_QUERY = "update " + "finaltable" + " set " + final_calories_goal + "=?"  + " where " +final_date+ "=?";
        mDb = mDbHelper.getWritableDatabase();
        mDb.execSQL(UPDATE_QUERY, new Object[]{String.valueOf(calorie_values), String.valueOf(date)});
    }


    public void Update_values(int id,int Age,String Height_cm,int Weight,String Height_feet,String Height_inches,String Gender,float calorie_value,String Activity_name1,String Weight_section,String Date) {

        // Age, Weight, calorie_value and id are written into the SQL text inside quotes, so a
        // float such as 1850.5f appears as '1850.5'. The seven placeholders take, in order, cm,
        // feet, inches, gender, activityname, weight_section and date.
        String UPDATE_QUERY = "update Calorie set age='" + Age + "',weight = '" + Weight + "',cm=?,feet=?,inches=?,calories='" + calorie_value + "',gender=?,activityname=?,weight_section=?,date=?" + " where id = '" + id + "'";
        mDb = mDbHelper.getWritableDatabase();
        mDb.execSQL(UPDATE_QUERY, new Object[]{String.valueOf(Height_cm), String.valueOf(Height_feet), String.valueOf(Height_inches), String.valueOf(Gender), String.valueOf(Activity_name1), String.valueOf(Weight_section), String.valueOf(Date)});
    }




    public void Updateintake(String OldDate,int New_intake)
    {
        // New_intake is written into the text, while both date placeholders are filled from the
        // arguments below.
        String UPDATE_QUERY="update Intake_values set date=?,value = '"+New_intake+"' where date = ?";
        mDb= mDbHelper.getWritableDatabase();
        // Both placeholders take OldDate, so matching rows keep their date and only value changes.
        // For example, Updateintake("2/3", 5) sets value to 5 where date is "2/3".
        mDb.execSQL(UPDATE_QUERY, new Object[]{String.valueOf(OldDate), String.valueOf(OldDate)});
    }

    /**
     * Counts rows by stepping through the cursor, which gives the same number as getCount(). An
     * empty table returns 0 because moveToFirst fails.
     */
    public int getDairies_table_size()
    {
        Cursor c;
        int i=0;
        mDb= mDbHelper.getReadableDatabase();
        c=mDb.rawQuery("select * from Dairies", null);
        if(c.moveToFirst())
        {
            do
            {
                i++;

            }
            while(c.moveToNext());

        }
        c.close();
        return i;
    }

    /**
     * Same counting as getDairies_table_size, over the Fruits table.
     */
    public int getFruits_table_size()
    {
        Cursor c;
        int i=0;
        mDb= mDbHelper.getReadableDatabase();
        c=mDb.rawQuery("select * from Fruits", null);
        if(c.moveToFirst())
        {
            do
            {
                i++;

            }
            while(c.moveToNext());

        }
        c.close();
        return i;
    }


    /**
     * Uses mDb without fetching it, so open() or another method must have run first, or this
     * throws NullPointerException. A failed insert returns -1, which is not passed back to the
     * caller.
     */
    public void insertImageAD(byte[] image,String app_name,String categ_name)
    {
        ContentValues cv=new ContentValues();
        cv.put(Appname, app_name);
        cv.put(categ, categ_name);
        cv.put(Appicon, image);
        mDb.insert(SPONSER_AD_TABLE, null, cv);
    }

    /**
     * Icon blobs of sponsored ads in one category; getAdAppIds returns app names for the same
     * filter. Neither query orders its rows.
     */
    public Cursor getAdIcons(String categ_name)
    {
        Cursor c;
        mDb=mDbHelper.getReadableDatabase();
        c=mDb.rawQuery("select "+Appicon+" from "+SPONSER_AD_TABLE+" where "+categ+"=?", new String[]{String.valueOf(categ_name)});
        return c;

    }

    public Cursor getAdAppIds(String categ_name)
    {
        Cursor c;
        mDb=mDbHelper.getReadableDatabase();
        c=mDb.rawQuery("select "+Appname+" from "+SPONSER_AD_TABLE+" where "+categ+"=?", new String[]{String.valueOf(categ_name)});
        return c;

    }





    /**
     * Removes the Frames rows of one category, not the whole table. An SQLException is swallowed,
     * so the caller cannot tell a failed delete from a successful one. The log line prints only
     * when execSQL returns normally.
     */
    public void deleteAllRecords(String CategName)
    {
        SQLiteDatabase db= mDbHelper.getWritableDatabase();
        try
        {
            db.execSQL("delete from "+Frames_table+" where "+ Image_cat_name+"=?", new Object[]{String.valueOf(CategName)});
            System.out.println("@@@@@@@@@@ deleting all records");
        }
        catch (SQLException e)
        {
        }
    }

    /**
     * Same as deleteAllRecords, but for the sponsored-ad rows of one category, which insertImageAD
     * adds and getAdIcons and getAdAppIds read.
     */
    public void deleteAllAdRecords(String categ_name)
    {
        SQLiteDatabase db= mDbHelper.getWritableDatabase();
        try
        {
            db.execSQL("delete from "+SPONSER_AD_TABLE+" where "+ categ+"=?", new Object[]{String.valueOf(categ_name)});
            System.out.println("@@@@@@@@@@ deleting all records");
        }
        catch (SQLException e)
        {
        }
    }

    /**
     * Same as deleteAllRecords, but for the Whatsapp rows of one category.
     */
    public void deleteAllRecordsWhatsapp(String CategName)
    {
        SQLiteDatabase db= mDbHelper.getWritableDatabase();
        try
        {
            db.execSQL("delete from Whatsapp where "+ Image_cat_name+"=?", new Object[]{String.valueOf(CategName)});
            System.out.println("@@@@@@@@@@ deleting all records");
        }
        catch (SQLException e)
        {
        }
    }


    /**
     * Returns every Frames row with all four columns (Id, Category, Position, Images), in whatever
     * order SQLite yields them.
     */
    public Cursor getAllData()
    {Cursor c;
        mDb= mDbHelper.getReadableDatabase();
        c=mDb.rawQuery("select * from "+Frames_table, null);

        return c;

    }


    /**
     * Same counting as getDairies_table_size, over the Meats table.
     */
    public int getMeats_table_size()
    {
        Cursor c;
        int i=0;
        mDb= mDbHelper.getReadableDatabase();
        c=mDb.rawQuery("select * from Meats", null);
        if(c.moveToFirst())
        {
            do
            {
                i++;

            }
            while(c.moveToNext());

        }
        c.close();
        return i;
    }


    /**
     * Same counting as getDairies_table_size, over the Vegetable table.
     */
    public int getVegetable_table_size()
    {
        Cursor c;
        int i=0;
        mDb= mDbHelper.getReadableDatabase();
        c=mDb.rawQuery("select * from Vegetable", null);
        if(c.moveToFirst())
        {
            do
            {
                i++;

            }
            while(c.moveToNext());

        }
        return i;
    }
    /**
     * Same counting as getDairies_table_size, over the Stable table.
     */
    public int getStable_table_size()
    {
        Cursor c;
        int i=0;
        mDb= mDbHelper.getReadableDatabase();
        c=mDb.rawQuery("select * from Stable", null);
        if(c.moveToFirst())
        {
            do
            {
                i++;

            }
            while(c.moveToNext());

        }
        return i;
    }
    /**
     * Writes a value and identifier pair through mDb, which open() must have set. The catch sees
     * only thrown exceptions, such as a null mDb. A constraint failure inside insert comes back as
     * -1 and is not logged.
     */
    public void Longstring(String string,String identifierz)
    {
        try
        {
            ContentValues cv=new ContentValues();
            cv.put(STRING, string);
            cv.put(Identifiers,identifierz);

            System.out.println("QQQQQQQQQQQQQQQQQQQ  entered ");
            mDb.insert(Longstrings,null,cv);
        }catch(Exception e)
        {
            System.out.println("QQQQQQQQQQQQQQQQQQ  exceptiion"+e.getMessage());
        }

    }

    /**
     * Adds a Frames row holding only Position. Its Category is NULL, and "Category = ?" never
     * matches NULL, so RetrieveImages never returns this row and deleteAllRecords never removes
     * it.
     */
    public void InsertPositio(String pos)
    {
        ContentValues cv=new ContentValues();
        cv.put(Image_position, pos);
        mDb.insert(Frames_table, null, cv);
    }



    /**
     * Returns false only when an exception is thrown, for example when mDb has not been set. The
     * row id that insert returns is not read, so true means no exception, not a confirmed row.
     */
    public boolean Insertimages(String categ_name,byte[] images)
    {
        boolean flag=false;
        try
        {
            ContentValues cv=new ContentValues();
            cv.put(Image_cat_name, categ_name);

            cv.put(Image_blob, images);
            mDb.insert(Frames_table, null, cv);
            flag=true;
        }
        catch(Exception e)
        {
            flag=false;
        }
        return flag;
    }


    /**
     * Uses the same Category and Images column names as Frames, written to the Whatsapp table
     * through mDb, which open() must have set.
     */
    public void InsertimagesWhatsapp(String categ_name,byte[] images)
    {
        try
        {
            ContentValues cv=new ContentValues();
            cv.put(Image_cat_name, categ_name);

            cv.put(Image_blob, images);
            System.out.println("QQQQQQQQQQQQQQQQQQQ  entered ");
            // Writes to Whatsapp, where RetrieveImagesWhatsapp reads the rows back and
            // deleteAllRecordsWhatsapp removes them.
            mDb.insert("Whatsapp", null, cv);
        }
        catch(Exception e)
        {
            System.out.println("QQQQQQQQQQQQQQQQQQ  exceptiion"+e.getMessage());
        }
    }

    /**
     * On a match it returns the Category value, which equals ImageName itself, so the result works
     * as a presence check.
     */
    public String ExistSmallImageName(String ImageName)
    {
        mDb= mDbHelper.getReadableDatabase();
        Cursor cursor;
        String smallName="";
        try
        {
            cursor=mDb.query("Whatsapp", null, Image_cat_name+"=?", new String[]
                    {String.valueOf(ImageName)},
                    null, null,null);

            // SQLiteDatabase.query returns a cursor rather than null, so the else branch is the
            // one that runs. When no row matches, getString throws, and the catch returns
            // smallName as first set above.
            if(cursor==null)
            {
                return smallName;
            }
            else
            {
                cursor.moveToFirst();
                smallName=cursor.getString(cursor.getColumnIndex("Category"));
                cursor.close();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return smallName;

    }

    /**
     * Returns the Images blob of the first Stickerstore row with that Id, or null when there is
     * none. The id is written into the SQL text rather than bound.
     */
    public byte[] RetrieveImagesForBlob(int id)
    {
        byte Blob[]=null;
        Cursor c;
        mDb = mDbHelper.getReadableDatabase();
        c = mDb.rawQuery("select " + Image_blob + " from " + Sticker_store + " where Id = '" + id + "'", null);
        if (c.moveToFirst())
        {
            Blob=c.getBlob(0);
        }
        c.close();
        return Blob;
    }

    /**
     * Returns every row and column of CustomeMug, in table order.
     */
    public Cursor RetrieveQuantityFromDB()
    {
        Cursor c;
        mDb = mDbHelper.getReadableDatabase();
        c = mDb.rawQuery("select * from CustomeMug", null);
        return c;
    }
    /**
     * Drops and recreates the Frames and sponsored-ad tables through onUpgrade, emptying both. The
     * version numbers are only printed. The method uses mDb as it is, so a handle must already be
     * set.
     */
    public  void Reset(int oldVersion,int newVersion)
    {
        System.out.println("@@@@@@@@@@ old_version "+oldVersion+" new_version "+newVersion);
        mDbHelper.onUpgrade(mDb, oldVersion, newVersion);
    }

    /**
     * Returns every Bmi row with that id. The id is quoted into the text.
     */
    public Cursor getAllbmi_value(int id) {
        mDb= mDbHelper.getReadableDatabase();
        Cursor c;
        c=mDb.rawQuery("select * from Bmi where "+ "id"+"='" +id+"'", null);
        return c;
    }


    /**
     * Returns the calories of the last matching Calorie row, or 0 when no row has that id.
     */
    public int getCalaries(int id) {
        mDb= mDbHelper.getReadableDatabase();
        int result = 0;

        Cursor c;
        c=mDb.rawQuery("select calories from Calorie where id='" +id+"'", null);
        // On a fresh cursor moveToNext moves to the first row, so this check works like
        // moveToFirst.
        if(c.moveToNext()){
            do{
                result = c.getInt(0);
            }while (c.moveToNext());
        }
        c.close();
        return result;

    }

    /**
     * Returns all Calorie columns for one id, using RECORD_ID as the column name.
     */
    public Cursor getAlldata(int id) {
        Cursor c;
        mDb= mDbHelper.getReadableDatabase();
        c=mDb.rawQuery("select * from Calorie where "+RECORD_ID+"='"+id+"'", null);
        return c;
    }


    /**
     * Collects column index 2 of every Records row, so the result depends on the column order of
     * Records. The cursor stays open after returning.
     */
    public ArrayList<String> getAlltimes() {
        mDb= mDbHelper.getReadableDatabase();
        Cursor c;
        ArrayList<String> ts = new ArrayList<String>();
        c=mDb.rawQuery("select * from Records" ,null);
        if(c.moveToFirst()) {
            do {
                String time =(c.getString(2));
                System.out.println("in db question is : "+time );
                ts.add(time);
            } while (c.moveToNext());
        }
        return ts;
    }

    /**
     * Returns the quantity of every Records row on that date, in table order.
     */
    public ArrayList<String> getQuantity_All(String q) {
        mDb= mDbHelper.getReadableDatabase();
        Cursor c;
        ArrayList<String> qs = new ArrayList<String>();
        c=mDb.rawQuery("select quantity from Records where date=?" ,new String[]{String.valueOf(q)});
        if(c.moveToFirst()) {
            do {
                String time =(c.getString(0));
                qs.add(time);
                System.out.println("in db record is : "+time );
            } while (c.moveToNext());
        }
        return qs;
    }

    /**
     * Walks from the last row back to the first, so the list is newest-first in table order. Rows
     * stored as 08:00, 12:00 and 18:00 come back as [18:00, 12:00, 08:00].
     */
    public ArrayList<String> getTime_All(String t) {
        mDb= mDbHelper.getReadableDatabase();
        Cursor c;
        ArrayList<String> ts = new ArrayList<String>();
        c=mDb.rawQuery("select time from Records where date=?" ,new String[]{String.valueOf(t)});
        if(c.moveToLast()) {
            do {
                String time =(c.getString(0));
                ts.add(time);
                System.out.println("in db record is : "+time );
            } while (c.moveToPrevious());
        }
        return ts;
    }

    /**
     * Collects the first column of each Records row on that date. Column 2 is only printed.
     */
    public ArrayList<String> getRowId_(String t) {
        mDb= mDbHelper.getReadableDatabase();
        Cursor c;
        ArrayList<String> ts = new ArrayList<String>();
        c=mDb.rawQuery("select * from Records where date=?" ,new String[]{String.valueOf(t)});
        if(c.moveToFirst()) {
            do {
                String time =(c.getString(0));
                ts.add(time);
                System.out.println("in db question is : "+c.getString(2) );
            } while (c.moveToNext());
        }
        return ts;

    }


    /**
     * Returns the mugId of each Records row on that date, in table order.
     */
    public ArrayList<String> getAllIds(String t) {
        mDb= mDbHelper.getReadableDatabase();
        Cursor c;
        ArrayList<String> ts = new ArrayList<String>();
        c=mDb.rawQuery("select mugId from Records where date=?" ,new String[]{String.valueOf(t)});
        if(c.moveToFirst()) {
            do {
                String time =(c.getString(0));
                ts.add(time);
            } while (c.moveToNext());
        }
        return ts;

    }


    /**
     * The first argument is bound to month and the second to year. The list holds every matching
     * quantity as a string.
     */
    public ArrayList<String> getQuantityOnDate_Year(String currentday,String cyear){
        mDb= mDbHelper.getReadableDatabase();
        Cursor cursor;
        ArrayList<String> questions = new ArrayList<String>();
        cursor=mDb.rawQuery("select quantity from Records where month=? and "+"year="+"?",new String[]{String.valueOf(currentday), String.valueOf(cyear)});
        if(cursor.moveToNext())
        {
            do
            {
                String temp=(cursor.getString(0));
                questions.add(temp);
            }
            while(cursor.moveToNext());
        }

        return questions;
    }



    /**
     * Returns the value column of Intake_values rows on that date. getQuantityOnDate runs the
     * identical query.
     */
    public Cursor getQuantityOnDate_month(String quantityoncurrent){
        mDb= mDbHelper.getReadableDatabase();
        Cursor cur=null;
        cur=mDb.rawQuery("select value from Intake_values where date=?", new String[]{String.valueOf(quantityoncurrent)});
        return cur;
    }

    /**
     * Same query as getQuantityOnDate_month. The caller owns and closes the cursor.
     */
    public Cursor getQuantityOnDate(String quantityoncurrent){
        mDb= mDbHelper.getReadableDatabase();
        Cursor cur=null;
        cur=mDb.rawQuery("select value from Intake_values where date=?", new String[]{String.valueOf(quantityoncurrent)});
        return cur;
    }

    /**
     * Returns the date of the last Records row in the order SQLite yields them, or null when
     * Records is empty.
     */
    public String getLastDate(){

        String result = null;
        System.out.println("###### entered into db");
        mDb = mDbHelper.getReadableDatabase();
        Cursor cr;
        cr=mDb.rawQuery("select date from Records", null);
        System.out.println("###### last record is before " + cr.getCount());

        if(cr.getCount() != 0)
        {
            System.out.println("######### last record is after " + cr.getCount());
            cr.moveToLast(); // moves to Last Row
            result=cr.getString(0);
        }
        cr.close();
        return result;}

    /**
     * Sums kcal times counts over one meal table for a date. Rows of kcal 50 with counts 2, plus
     * kcal 100 with counts 1, give 200.
     */
    public int  get_final_calories(String dte,String category){

        mDb=mDbHelper.getReadableDatabase();
        int result = 0;
        Cursor c=null;
        if(category.equals("Breakfast"))

        {c=mDb.rawQuery("select sum(kcal*counts) from foodList_BREAKFAST where date = ? ", new String[]{String.valueOf(dte)});

        }
        else if(category.equals("lunch"))
        {c=mDb.rawQuery("select sum(kcal*counts) from foodList_LUNCH where date = ? ", new String[]{String.valueOf(dte)});

        }
        else if(category.equals("snacks"))
        {c=mDb.rawQuery("select sum(kcal*counts) from foodList_SNACKS where date = ? ", new String[]{String.valueOf(dte)});

        }
        else if(category.equals("dinner"))
        {c=mDb.rawQuery("select sum(kcal*counts) from foodList_DINNER where date = ? ", new String[]{String.valueOf(dte)});

        }
        // category must be one of the four strings. Otherwise c is still null here, and
        // moveToFirst throws NullPointerException.
        if(c.moveToFirst())
        {
            do
            {
                try
                {   result = Integer.parseInt(c.getString(0));   }
                catch(Exception e)
                {  // a null or non-integer sum leaves the previous value
                }

            }while(c.moveToNext());}
        c.close();
        return result;
    }


    /**
     * Updates the plan only for a date that already has a Records row. With no row for that date,
     * nothing is written.
     */
    public void updateHydrationPlan(String date,String hydrationplan)
    {
        System.out.println("entered into update hydration plan" + hydrationplan + "dat " + date);
        Cursor c=null;
        mDb=mDbHelper.getReadableDatabase();
        c=mDb.rawQuery("select hydrationplan from Records where date=?",new String[]{String.valueOf(date)});
        System.out.println("cursor---->"+c);
        mDb = mDbHelper.getWritableDatabase();
        // Every Records row with that date gets the new plan, not just one.
        if(c.getCount()!=0)

        {
            // q is built only for the log. The statement that runs binds both values instead.
            String q="update Records set hydrationplan='"+hydrationplan+"' where date='"+date+"'";
            System.out.println(q);
            mDb.execSQL("update Records set hydrationplan=? where date=?", new Object[]{String.valueOf(hydrationplan), String.valueOf(date)});}

    }

    /**
     * Returns 0 when no Records row has that date.
     */
    public  int getHydrationPlan(String dd){
        Cursor cursor=null;
        try
        {
            mDb= mDbHelper.getReadableDatabase();
        }
        catch(Exception e)
        {e.printStackTrace();}
        int rval = 0;
        ArrayList<String> hm_values=new ArrayList<String>();
        cursor=mDb.rawQuery("select hydrationplan from Records where date=?", new String[]{String.valueOf(dd)});
        if(cursor != null && cursor.getCount() != 0) {
            // the last stored plan of the day is used
            while (cursor.moveToNext()) {
                hm_values.add(cursor.getString(0));
            }
            // The stored text is parsed as a float and rounded, so "2.6" gives 3 and "2.4" gives
            // 2. A null or non-numeric plan throws from parseFloat back to the caller.
            rval=Math.round(Float.parseFloat(hm_values.get(hm_values.size()-1)));

        }

        return rval;

    }

    /**
     * Counts the finaltable rows with that date. A caller can learn from it whether Update_date
     * will match anything.
     */
    public int getdate(String date)
    {
        Cursor cr;
        mDb=mDbHelper.getReadableDatabase();
        int count=0;
        cr=mDb.rawQuery("select date from finaltable where date=?",new String[]{String.valueOf(date)});
        if(cr.moveToFirst())
        {
            do
            {
                count++;
            }while(cr.moveToNext());
        }
        cr.close();
        return count;
    }

    /**
     * Same count as getdate, over the Calorie table.
     */
    public int getdate_forreport(String date)
    {
        Cursor cr;
        mDb=mDbHelper.getReadableDatabase();
        int count=0;
        cr=mDb.rawQuery("select date from Calorie where date=?",new String[]{String.valueOf(date)});
        if(cr.moveToFirst())
        {
            do
            {
                count++;
            }while(cr.moveToNext());
        }
        return count;
    }

    /**
     * The argument is compared with the bmi column, not with any date column.
     */
    public Cursor get_final_intake2(String date)
    {
        mDb=mDbHelper.getReadableDatabase();
        Cursor c=null;
        c=mDb.rawQuery("select * from Bmi where "+bmi_value + "=?",  new String[]{String.valueOf(date)});
        return c;
    }

    /**
     * Only the date column is selected, so the caller learns from the cursor whether any
     * Intake_values row has that date.
     */
    public Cursor get_final_intake(String date)
    {
        mDb=mDbHelper.getReadableDatabase();
        Cursor c=null;
        c=mDb.rawQuery("select date from Intake_values where date=?",  new String[]{String.valueOf(date)});
        return c;
    }

    /**
     * An aggregate without GROUP BY yields exactly one row, so the loop runs once. For example,
     * kcal 120 with counts 2, plus kcal 80 with counts 1, returns 320.
     */
    public int get_report_intake_value_Breakfast(String date) {
        mDb=mDbHelper.getReadableDatabase();
        Cursor c=null;
        int result = 0;
        c=mDb.rawQuery("select sum(kcal*counts) from foodList_BREAKFAST where date = ?",
                new String[]{String.valueOf(date)});
        if(c.moveToFirst())
        {
            do
            {
                try
                {
                    result = Integer.parseInt(c.getString(0));
                }
                catch(Exception e)
                {
                    // a null or non-integer sum leaves the previous value
                }

            }while(c.moveToNext());
        }
        c.close();
        return result;
    }

    /**
     * Same as get_report_intake_value_Breakfast, over foodList_LUNCH.
     */
    public int get_report_intake_value_Lunch(String date) {
        mDb=mDbHelper.getReadableDatabase();
        Cursor c=null;
        int result = 0;
        c=mDb.rawQuery("select sum(kcal*counts) from foodList_LUNCH where date = ?",
                new String[]{String.valueOf(date)});
        if(c.moveToFirst())
        {
            do
            {
                try
                {
                    result = Integer.parseInt(c.getString(0));
                }
                catch(Exception e)
                {
                    // a null or non-integer sum leaves the previous value
                }

            }while(c.moveToNext());
        }
        c.close();
        return result;
    }

    /**
     * Same as get_report_intake_value_Breakfast, over foodList_SNACKS.
     */
    public int get_report_intake_value_Snacks(String date) {
        mDb=mDbHelper.getReadableDatabase();
        Cursor c=null;
        int result = 0;
        c=mDb.rawQuery("select sum(kcal*counts) from foodList_SNACKS where date = ?",
                new String[]{String.valueOf(date)});
        if(c.moveToFirst())
        {
            do
            {
                try
                {
                    result = Integer.parseInt(c.getString(0));
                }
                catch(Exception e)
                {
                    // a null or non-integer sum leaves the previous value
                }

            }while(c.moveToNext());
        }
        c.close();
        return result;
    }

    /**
     * Same as get_report_intake_value_Breakfast, over foodList_DINNER.
     */
    public int get_report_intake_value_Dinner(String date) {
        mDb=mDbHelper.getReadableDatabase();
        Cursor c=null;
        int result = 0;
        c=mDb.rawQuery("select sum(kcal*counts) from foodList_DINNER where date = ?",
                new String[]{String.valueOf(date)});
        if(c.moveToFirst())
        {
            do
            {
                try
                {
                    result = Integer.parseInt(c.getString(0));
                }
                catch(Exception e)
                {
                    // a null or non-integer sum leaves the previous value
                }

            }while(c.moveToNext());
        }
        c.close();
        return result;
    }


    /**
     * Returns the calories of the last Calorie row on that date, or 0 when there is none.
     */
    public int get_report_calorie_value(String date) {
        mDb=mDbHelper.getReadableDatabase();
        Cursor c=null;
        int result = 0;
        c=mDb.rawQuery("select calories from Calorie where date = ?",
                new String[]{String.valueOf(date)});
        if(c.moveToFirst())
        {
            do
            {
                try
                {
                    result = Integer.parseInt(c.getString(0));
                }
                catch(Exception e)
                {
                    // a non-integer value leaves the previous value
                }

            }while(c.moveToNext());
        }
        c.close();
        return result;
    }

    /**
     * Returns the counts of one food type within one meal table on a date, and also stores the
     * cursor in editedDataCursor. For example, ("2/3", "fruits", "lunch") queries foodList_LUNCH
     * for category fruits on "2/3".
     */
    public Cursor getAlldata_edited_data_Breakfast(String date,String foodType,String category) {
        mDb = mDbHelper.getReadableDatabase();
        int i = -1;
        // Maps the meal to 3, 2, 1 or 0. Any other string, including "breakfast" in lower case,
        // leaves i at -1, so no query runs.
        switch (category) {
            case "Breakfast":
                i = 3;
                break;
            case "lunch":
                i = 2;
                break;
            case "snacks":
                i = 1;
                break;
            case "dinner":
                i = 0;
                break;
        }

        // In every meal, each of the five listed food types runs the same query with foodType
        // bound. Only the table differs between meals.
        switch (i) {
            case 3:
                // an unknown food type keeps the previous cursor
                Cursor cursr = editedDataCursor;
                switch (foodType) {
                    case "dairyitems":
                        cursr = mDb.rawQuery("select counts from foodList_BREAKFAST where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                            break;
                    case "Stable":
                        cursr = mDb.rawQuery("select counts from foodList_BREAKFAST where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                            break;
                    case "vegetables":
                        cursr = mDb.rawQuery("select counts from foodList_BREAKFAST where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                            break;
                    case "fruits":
                        cursr = mDb.rawQuery("select counts from foodList_BREAKFAST where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                            break;
                    case "meats_and_fastfood":
                        cursr = mDb.rawQuery("select counts from foodList_BREAKFAST where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                            break;
                    default:break;
                }
                editedDataCursor = cursr;
                break;
            // Lunch, snacks and dinner have no query for other food types either, so the previous
            // cursor is returned unchanged.
            case 2:
                switch (foodType) {
                    case "dairyitems": {
                        Cursor cursr1 = mDb.rawQuery("select counts from foodList_LUNCH  where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                        editedDataCursor = cursr1;
                        break;
                    }

                    case "Stable": {

                        Cursor cursr1 = mDb.rawQuery("select counts from foodList_LUNCH  where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                        editedDataCursor = cursr1;

                        break;
                    }
                    case "vegetables": {
                        Cursor cursr1 = mDb.rawQuery("select counts from foodList_LUNCH  where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                        editedDataCursor = cursr1;
                        break;
                    }
                    case "fruits": {
                        Cursor cursr1 = mDb.rawQuery("select counts from foodList_LUNCH  where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                        editedDataCursor = cursr1;

                        break;
                    }
                    case "meats_and_fastfood": {
                        Cursor cursr1 = mDb.rawQuery("select counts from foodList_LUNCH  where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                        editedDataCursor = cursr1;

                        break;
                    }
                }
                break;
            case 1:
                switch (foodType) {
                    case "dairyitems":
                    {
                        Cursor cursr1 = mDb.rawQuery("select counts from foodList_SNACKS  where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                        editedDataCursor = cursr1;
                    }
                        break;

                    case "Stable":
                    {
                        Cursor cursr1 = mDb.rawQuery("select counts from foodList_SNACKS  where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                        editedDataCursor = cursr1;
                    }
                        break;

                    case "vegetables":
                    {
                        Cursor cursr1 = mDb.rawQuery("select counts from foodList_SNACKS  where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                        editedDataCursor = cursr1;
                    }
                        break;

                    case "fruits":
                    {
                        Cursor cursr1 = mDb.rawQuery("select counts from foodList_SNACKS  where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                        editedDataCursor = cursr1;
                    }
                        break;
                    case "meats_and_fastfood":{
                        Cursor cursr1 = mDb.rawQuery("select counts from foodList_SNACKS  where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                        editedDataCursor = cursr1;
                    }
                        break;
                }
                break;
            case 0:
                switch (foodType) {
                    case "dairyitems": {
                        Cursor cursr1 = mDb.rawQuery("select counts from foodList_DINNER  where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                        editedDataCursor = cursr1;
                        break;
                    }

                    case "Stable": {

                        Cursor cursr1 = mDb.rawQuery("select counts from foodList_DINNER  where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                        editedDataCursor = cursr1;

                        break;
                    }
                    case "vegetables": {
                        Cursor cursr1 = mDb.rawQuery("select counts from foodList_DINNER  where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                        editedDataCursor = cursr1;
                        break;
                    }
                    case "fruits": {
                        Cursor cursr1 = mDb.rawQuery("select counts from foodList_DINNER  where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                        editedDataCursor = cursr1;

                        break;
                    }
                    case "meats_and_fastfood": {
                        Cursor cursr1 = mDb.rawQuery("select counts from foodList_DINNER  where date=?" + " and category=?", new String[]{String.valueOf(date), String.valueOf(foodType)});
                        editedDataCursor = cursr1;

                        break;
                    }
                    default:break;
                }
                break;
            default:break;
        }
        return editedDataCursor;

    }


    /**
     * Returns the name and kcal of each breakfast item with counts above zero on that date. The
     * *_edit_* variants add counts as a third column.
     */
    public Cursor getAlldata_food_selected(String date) {
        mDb = mDbHelper.getReadableDatabase();
        Cursor c = mDb.rawQuery("select foodname,kcal from foodList_BREAKFAST where counts>0 and date=?", new String[]{String.valueOf(date)});
        return c;
    }

    /**
     * Same selection as getAlldata_food_selected, over foodList_DINNER.
     */
    public Cursor getAlldata_food_selected_dinner(String date){
        mDb=mDbHelper.getReadableDatabase();
        Cursor c;
        c=mDb.rawQuery("select foodname,kcal from foodList_DINNER where counts>0 and date=?", new String[]{String.valueOf(date)});
        return c;
    }



    /**
     * Like getAlldata_food_selected_dinner, with counts as a third column.
     */
    public Cursor getAlldata_food_selected_edit_dinner(String date)
    {
        mDb=mDbHelper.getReadableDatabase();
        Cursor c;
        c=mDb.rawQuery("select foodname,kcal,counts from foodList_DINNER where counts>0 and date=?",new String[]{String.valueOf(date)});
        return c;
    }

    /**
     * Picks the meal table with the same case-sensitive mapping as
     * getAlldata_edited_data_Breakfast and keeps the cursor in selectedEditCursor. This returns
     * only foodname and kcal, not counts.
     */
    public Cursor getAlldata_food_selected_edit(String date,String category)
    {
        mDb=mDbHelper.getReadableDatabase();
        int i=-1;
        switch(category){
            case "Breakfast":i=3;
                break;
            case "lunch":i=2;
                break;
            case "snacks":i=1;
                break;
            case "dinner":i=0;
                break;
        }

        switch (i) {
            case 3: {
                selectedEditCursor = mDb.rawQuery("select foodname,kcal from foodList_BREAKFAST where counts>0 and date=?", new String[]{String.valueOf(date)});
            }
            break;
            case 2:{
                selectedEditCursor =mDb.rawQuery("select foodname,kcal from foodList_LUNCH where counts>0 and date=?",new String[]{String.valueOf(date)});
            }
            break;
            case 1:{
                selectedEditCursor = mDb.rawQuery("select foodname,kcal from foodList_SNACKS where counts>0 and date=?",new String[]{String.valueOf(date)});
            }break;
            case 0:
            {
                selectedEditCursor=mDb.rawQuery("select foodname,kcal from foodList_DINNER where counts>0 and date=?",new String[]{String.valueOf(date)});
            }break;
            default:break;
        }
        return selectedEditCursor;
    }



    /**
     * Same selection as getAlldata_food_selected, over foodList_SNACKS.
     */
    public Cursor getAlldata_food_selected_snacks(String date){
        mDb=mDbHelper.getReadableDatabase();
        Cursor c;
        c=mDb.rawQuery("select foodname,kcal from foodList_SNACKS where counts>0 and date=?", new String[]{String.valueOf(date)});
        return c;
    }


    /**
     * Like getAlldata_food_selected_snacks, with counts as a third column.
     */
    public Cursor getAlldata_food_selected_edit_snacks(String date)
    {
        mDb=mDbHelper.getReadableDatabase();
        Cursor c;
        c=mDb.rawQuery("select foodname,kcal,counts from foodList_SNACKS where counts>0 and date=?",new String[]{String.valueOf(date)});
        return c;
    }


    /**
     * Same selection as getAlldata_food_selected, over foodList_LUNCH.
     */
    public Cursor getAlldata_food_selected_lunch(String date)
    {
        mDb=mDbHelper.getReadableDatabase();
        Cursor c;
        c=mDb.rawQuery("select foodname,kcal from foodList_LUNCH where counts>0 and date=?",new String[]{String.valueOf(date)});
        return c;
    }


    /**
     * Like getAlldata_food_selected_lunch, with counts as a third column.
     */
    public Cursor getAlldata_food_selected_edit_lunch(String date)
    {
        mDb=mDbHelper.getReadableDatabase();
        Cursor c;
        c=mDb.rawQuery("select foodname,kcal,counts from foodList_LUNCH where counts>0 and date=?",new String[]{String.valueOf(date)});
        return c;
    }


    /**
     * Returns the name and calories of each Customize row in one category on one date.
     */
    public Cursor getAll_customize_items(String foodCategory,String date)
    {
        mDb=mDbHelper.getReadableDatabase();
        Cursor c;
        c=mDb.rawQuery("select "+Customize_foodname+","+Customize_foodkcal+" from Customize where "+Customize_foodcategory+"=? and "+Customize_fooddate+"=?",new String[]{String.valueOf(foodCategory), String.valueOf(date)});
        return c;
    }


    /**
     * Scans breakfast rows with counts above zero across every date. For each row, s gets column 0
     * and then column 1. The result is the kcal text of the last row, or null when there is none.
     */
    public String getfood_selected(int id)
    {
        mDb= mDbHelper.getReadableDatabase();
        Cursor c;
        String s = null;
        c = mDb.rawQuery("select foodname,kcal from foodList_BREAKFAST where counts>0", null);
        if (c.moveToNext()) {

            do {
                s = c.getString(0);
                s = c.getString(1);


            } while (c.moveToNext());
        }
        return s;

    }
}
