/*
 * Wraps a SQLiteOpenHelper for "SunSetPhotoEditor.db", whose helper creates only GalleryImage, a
 * table of autoincrement ids and non-null image blobs. Every query runs on the shared
 * sqLiteDatabase field. Some methods assign that field themselves from getReadableDatabase or
 * getWritableDatabase. getAllNatureBigImages, getAllSmallImages, InsertGalleryImages, Reset and
 * deleteTableData use it as they find it, so Open or another assigning call must come first.
 * Raising the version makes the helper drop and recreate GalleryImage, discarding the stored
 * images.
 */
package com.dalladex.beforeafterframes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DataBaseClass {

    public final String DATABASE_NAME = "SunSetPhotoEditor.db";
    /**
     * The helper reads this when the constructor builds it; a stored database with a lower version
     * is upgraded, which here drops the table.
     */
    public int DATABASE_VERSION = 3;    //Database verssion
    public String TABLE_NAME = "GalleryImage";
    public String IMAGE_ID = "id";
    public String Gimage = "Gimage";
    public String IMAGES_SMALL = "images_small";
    public String IMAGES_BIG = "images_big";

    /**
     * Field initializers run in textual order, so the name fields must stay above this one; moved
     * below it, the statement would read "CREATE TABLE null (null ...".
     */
    public final String CREATE_IMAGES_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
            IMAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Gimage + " BLOB NOT NULL )";

    public Context mContext = null;
    public DataBaseHelper dataBaseHelper;
    public SQLiteDatabase sqLiteDatabase;

    public DataBaseClass(Context mContext) {
        this.mContext = mContext;
        this.dataBaseHelper = new DataBaseHelper(mContext);
    }

    /**
     * Returns the open cursor; the caller must close it.
     */
    public Cursor getAllNatureBigImages( String CategoryName ) {
        return sqLiteDatabase.rawQuery("select images_big from BgCatImagesTable where category_name=?", new String[]{String.valueOf(CategoryName)});

    }
    public Cursor getAllSmallImages( String CategoryName ) {
        return sqLiteDatabase.rawQuery("select images_small from BgCatImagesTable where category_name=?", new String[]{String.valueOf(CategoryName)});
    }
    /**
     * Returns the first matching blob, or null when no row has that image_name.
     */
    public byte[] getBigImageWithPosition( String ImgName ) {

        byte[] getBigImageData = null;
        sqLiteDatabase = dataBaseHelper.getReadableDatabase();
        Cursor crs = sqLiteDatabase.rawQuery("select images_big from BgCatImagesTable where image_name=?", new String[]{String.valueOf(ImgName)});
        if (crs.moveToFirst()) {
            getBigImageData = crs.getBlob(0);

        }
        crs.close();
        return getBigImageData;
    }

    public void Close() {
        dataBaseHelper.close();
    }

    // here imageBytes is the image byte array
    public void InsertGalleryImages(byte[] imageBytes)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Gimage, imageBytes);
        sqLiteDatabase.insert(TABLE_NAME,null,contentValues);
    }
    public DataBaseClass Open() {
        sqLiteDatabase = dataBaseHelper.getWritableDatabase();
        return this;
    }

    /**
     * Runs the helper's upgrade directly on the current handle whatever the two numbers are, so
     * GalleryImage is dropped and recreated empty.
     */
    public void Reset(int oldversion, int newVersion) {
        System.out.println("@@@@@@@@@@ old_version " + oldversion+ " new_version " + newVersion);
        dataBaseHelper.onUpgrade(sqLiteDatabase, oldversion, newVersion);
    }

    /**
     * Returns category_name for every row, duplicates included; a row whose read throws is
     * skipped.
     */
    public ArrayList<String> SeasonImagesSize() {
        System.out.println("%%%%%%%%%% crs.getString(4)");
        sqLiteDatabase = dataBaseHelper.getReadableDatabase();
        ArrayList<String> arrStringData = new ArrayList<>();
        Cursor crs = sqLiteDatabase.rawQuery("select category_name from BgCatImagesTable ", null);
        if (crs.moveToFirst()) {
            do {
                try {
                    arrStringData.add(crs.getString( 0 ));

                } catch (Exception e) {

                }
            } while (crs.moveToNext());
        }
        crs.close();
        return arrStringData;
    }

    public void deleteAllRecords() {
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        try {
            // Empties GalleryImage but keeps the table; an SQLException is swallowed, so the call
            // does not throw it.
            db.execSQL("delete from " + TABLE_NAME);
            System.out.println("@@@@@@@@@@ deleting all records");
        } catch (SQLException e) {

        }
    }

    public Integer deleteRecordData(String imageId) {
        System.out.println("@@@@@@@@@@ deleteRecordData Image_Name " + imageId);
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();

        // GalleryImage rows are named by their id, its only key. Returns the number of rows
        // removed, 0 when nothing matched.
        return db.delete(TABLE_NAME, IMAGE_ID + " = ?", new String[]{imageId});

    }

    public void deleteTableData(int idUpdate) {
        // The handle returned here is not kept; the delete runs on the field, which must already
        // hold a writable database.
        dataBaseHelper.getWritableDatabase();
        sqLiteDatabase.execSQL("delete from GalleryImage where id='" + idUpdate + "'" );
    }

    /**
     * Each row carries id and the Gimage blob; the caller closes the cursor.
     */
    public Cursor getAllGalleryData() {
        sqLiteDatabase = dataBaseHelper.getReadableDatabase();
        return sqLiteDatabase.rawQuery("select * from GalleryImage" ,null);
    }

    /**
     * Reads column 2 of the first row only; an empty result or any exception leaves null.
     */
    public String getName(){
        sqLiteDatabase = dataBaseHelper.getReadableDatabase();
        String txtCrs = null;
        try {
            Cursor crs = sqLiteDatabase.rawQuery("select * from SeasonImagesTable ", null);
            if (crs.moveToFirst()) {
                txtCrs = crs.getString(2);
                System.out.println("@@@@@@@@@@ name cursor " + txtCrs);

            }
            crs.close();

        } catch ( Exception e ){

        }

        return txtCrs;
    }

    /**
     * Same pattern as getName, reading column 1 with a default of 0.
     */
    public int getVersion(){
        sqLiteDatabase = dataBaseHelper.getReadableDatabase();
        int intCrs = 0;
        try {
            Cursor crs = sqLiteDatabase.rawQuery("select * from SeasonImagesTable ", null);
            if (crs.moveToFirst()) {
                intCrs = crs.getInt(1);
                System.out.println("@@@@@@@@@@ version cursor " + intCrs);

            }
            crs.close();

        } catch ( Exception e ){

        }
        return intCrs;
    }

    /**
     * Reads column 7 of the first row; it gives 0 when there is no row or when anything throws.
     */
    public int getSize(){
        sqLiteDatabase = dataBaseHelper.getReadableDatabase();
        int intCrs = 0;
        try {
            Cursor crs = sqLiteDatabase.rawQuery("select * from SeasonImagesTable ", null);
            if (crs.moveToFirst()) {
                intCrs = crs.getInt(7);
                System.out.println("@@@@@@@@@@ getSize cursor " + intCrs);

            }
            crs.close();

        } catch ( Exception e ){

        }

        return intCrs;
    }

    public class DataBaseHelper extends SQLiteOpenHelper {

        public DataBaseHelper( Context context) {

            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        // here we create the gallery images table
        @Override
        public void onCreate(SQLiteDatabase db) {

            db.execSQL(CREATE_IMAGES_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // An upgrade discards all rows instead of migrating them, and onCreate then rebuilds
            // the table empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }

}
