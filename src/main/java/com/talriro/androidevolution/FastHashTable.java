package com.talriro.androidevolution;

/**
 * FastHashTable.java
 * Class that implements Hash Table functionality. User can read objects that are linked to their keys, while the key
 * specifier is any integer. Class also contain method that serves to release all objects from memory. After the reset
 * the tables are re-created with mSize on the next get or put.
 */
public class FastHashTable {

/**
 * Bucket count. It must be above zero, or getHashConversion divides by zero.
 */
private int mSize;
//Rows of keys, indexed by the hash conversion of the key. These keys are matched with mObjects table.
//Both tables build one Map of Keys and Values, which can be explored through _get_
//operation
private int[][] mKeys;

//Stores objects which are catched by the Hash Table
//every row of this table matches the same row of mKeys.
//Both tables build one Map of Keys and Values, which can be explored through _get_
//operation
private Object[][] mObjects;



/**
 * Multiplier for the key mixing in getHashConversion; all products wrap modulo 2^32.
 */
private static final int RND_COEFF = -1644122275;



/**
 * Constructor.
 * @param a_size Value where to set mSize of Hash Table.
 */
public FastHashTable(int a_size) {
   mSize = a_size;
   mKeys = new int[a_size][];
   mObjects = new Object[a_size][];
}//End FastHashTable(int a_size)





public Object get(int a_key)
{
   // reset() nulls both tables, so they are rebuilt here with mSize and the table stays usable
   // after a reset.
   if (mKeys == null || mObjects == null) {
      mKeys = new int[mSize][];
      mObjects = new Object[mSize][];
   }

   int dim1 = getHashConversion(a_key);
   int dim2 = seekSecondDimension(dim1, a_key);
   // A missing key gives null, but so does a key whose value was cleared by releaseObject; the two
   // cases look the same.
   if (dim2 < 0) {
      return null;
   }
   return mObjects[dim1][dim2];
}//End get

/**
 * Stores an object under the given key.
 * @param a_key
 * @param a_object
 */
public void put(int a_key, Object a_object) {

	if (mKeys == null || mObjects == null) {
		mKeys = new int[mSize][];
		mObjects = new Object[mSize][];
	}

   int dim1 = getHashConversion(a_key);
   int dim2 = seekSecondDimension(dim1, a_key);

   //If the key is already in the system new Object is replacing the previous one.
   if (dim2 != -1) {
      mObjects[dim1][dim2] = a_object;
   }//End If
   else {

      // Reached only when the key is absent, so this adds one slot to the row.
      insertNewKeyAndValue(dim1, a_key, a_object);

   }//End else: location is -1

}//End put()






/**
 * Uses to find where in the row of mKeys is the given key.
 * @param a_firstDimensionIndex Specifies where to look for second dimension. First dimension was defined
 * with respect to given a_key.
 * @param a_key Number to find.
 * @return Index in the mKeys second dimension where a_key resides.
 */
private int seekSecondDimension(int a_firstDimensionIndex, int a_key) {
	// -1 means absent. Keys are unique within a row because put overwrites an existing key, so the
	// first match is the only one.
	int location = -1;
	if (mKeys[a_firstDimensionIndex] != null) {

		for (int i = 0; i < mKeys[a_firstDimensionIndex].length; i++) {
			if (mKeys[a_firstDimensionIndex][i] == a_key) {
				location = i;
				break;
			}
		}//End for i

	}//End if (mKeys[a_firstDimensionIndex] != null) {
	return location;
}//End seekSecondDimension(int a_key, int a_firstDimensionIndex)





/**
 * Stores new key and value into the mKeys and Values structure.
 * @param a_key
 * @param a_object
 */
private void insertNewKeyAndValue(int a_firstDimensionIndex, int a_key, Object a_object) {

	//Check whether there was something in the row before. If there was something it resizes the row and adds
	//new column with given key and object values
	if (mKeys[a_firstDimensionIndex] != null) {

		//Check whether the array does not contain that obeject already. If it does, just rewrite it, do not resize arrays.
		boolean doResize = true;
		// Scans the row again for the key; if found, the value is overwritten and the row does not
		// grow.
		int i;
		for (i = 0; i < mKeys[a_firstDimensionIndex].length; i++) {
			//If there exists object in hash table row and sizes are same
			if (mKeys[a_firstDimensionIndex][i] == a_key) {
				mObjects[a_firstDimensionIndex][i] = a_object;
				doResize = false;
				break;
			}
		}//End for i

		//If resize is needed
		if (doResize) {
			//Create a new table, which will have one more data position than originaly.
			int temp[] = new int[mKeys[a_firstDimensionIndex].length + 1];
			// Both rows grow together and must stay the same length, since index i in mKeys pairs
			// with index i in mObjects. Each new key copies the whole row, so one insert costs
			// time in proportion to the row length.
			Object temp2[] = new Object[mObjects[a_firstDimensionIndex].length + 1];
			//Transfer all elements from the previous table to the new one
			for (i = 0; i < mKeys[a_firstDimensionIndex].length; i++) {
				temp[i] = mKeys[a_firstDimensionIndex][i];
				temp2[i] = mObjects[a_firstDimensionIndex][i];
			}//End for (i = 0; i < mKeys[a_firstDimensionIndex].length; i++) {
			//Add new Key and Value also
			temp[temp.length - 1] = a_key; //last object
			temp2[temp2.length - 1] = a_object; //last object
			//Put new table as row into  2dimensional
			mKeys[a_firstDimensionIndex] = temp;
			mObjects[a_firstDimensionIndex] = temp2;
		}

	}//End (mKeys[a_firstDimensionIndex] != null) {
	else {
		//Second dimension one will have only one key and one value then.
		mKeys[a_firstDimensionIndex] = new int[1];
		// First key in this bucket: both rows are created with one slot.
		mKeys[a_firstDimensionIndex][0] = a_key;
		//Second dimension one will have only one key and one value then.
		mObjects[a_firstDimensionIndex] = new Object[1];
		mObjects[a_firstDimensionIndex][0] = a_object;
	}//End else



}//End insertNewKeyAndValue(int a_key, Object a_object)















   /**
    * Getting converted Hash key for table
    * But actually it returns x dimension index value for mKeys Array.
    * @param a_key
    * @return
    */
   private int getHashConversion(int a_key)
   {
   // Mixes the key with the multiplier so nearby keys spread across buckets. The unsigned shift by
   // 16 leaves 0..65535, never negative, so the remainder is a valid index. For example, with 16
   // buckets, 65535 % 16 = 15.
   int rnd = RND_COEFF + a_key;
   rnd = rnd * RND_COEFF - RND_COEFF;
   rnd = rnd * RND_COEFF - RND_COEFF + a_key;
   rnd = rnd * RND_COEFF - RND_COEFF;
   rnd = rnd ^ (rnd >> 10);
   rnd = (rnd * RND_COEFF - RND_COEFF) >>> 16;
      return (rnd % mKeys.length);
   }




/**
 * Releases an object from Hash map.  If _releaseResources_ is set to true, object will execute _freeResources_ method.
 * For that reason, it should not have granted ZERO method access. It should be minimum PROTECTED.
 * @param a_key
 * @param a_releaseResources
 */
public void releaseObject(int a_key, boolean a_releaseResources)
{
   // After a reset the tables are gone and nothing is stored, so there is nothing to release.
   if (mKeys == null) {
      return;
   }
   // Only the value is cleared below. The key stays in its row, so a later put of the same key
   // reuses that slot.
   int dim1 = getHashConversion(a_key);
   int dim2 = seekSecondDimension(dim1, a_key);

   if (dim2 >= 0) {
      // When freeing, the stored value must be a SpriteObject; a value already released is
      // skipped.
      if (a_releaseResources && mObjects[dim1][dim2] != null) {
	      ((SpriteObject)mObjects[dim1][dim2]).freeResources(); //Sprite Object specifying differences
      }//release objects contents
	   mObjects[dim1][dim2] = null;  //remove it from the map
   }//End If

}//End releaseObject(int a_key)


/**
 * Release all objects and arrays stored into this Hash Table. Method doesn't change mSize.
 * If a_freeObjects == true, it runs free resources method upon every object.
 * @param a_freeObjects
 */
public void reset(boolean a_freeObjects)
{
	// A second reset finds the tables already dropped.
	if (mKeys == null) {
		return;
	}
	// With a_freeObjects, every slot holding a value is cast and freed, so each must be a
	// SpriteObject; a slot that releaseObject emptied is skipped.
	for (int i = 0; i < mKeys.length; i++){
	   if(mObjects[i] != null){
		   for (int j = 0; j < mObjects[i].length; j++) {
				//Sprite Object specifying differences
			   if (a_freeObjects && mObjects[i][j] != null) {
				   ((SpriteObject)mObjects[i][j]).freeResources();
			   }//releases all objects
			   mObjects[i][j] = null;
		   }
	   }
	}
	//this will release tables attached to them
	mKeys = null;
	// Dropping both tables frees the rows; the next get or put rebuilds them with mSize.
	mObjects = null;
}//End reset()







/**
 * Builds a description of the content of the Hash Table and counts loaded and unloaded objects.
 *
 */

public void test()
{
   int loadedObjectCount = 0;
   int unloadedObjectCount = 0;
   // Counts non-empty buckets, not keys. A bucket holding three keys adds one here and three to
   // the object counts.
   int entryCount = 0;

   String temp;

   for (int i = 0; i < mKeys.length; i++) {

      if (mKeys[i] != null) {
         entryCount ++;
         temp = "Hash_Table: " + i + " = ";
         for (int j = 0; j < mKeys[i].length; j++){
            temp += mKeys[i][j] + "-";
            if(mObjects[i][j] != null){
               temp += "loaded, ";
               loadedObjectCount ++;
            }
            else
            {
               temp += "not loaded, ";
               unloadedObjectCount ++;
            }
         }

      }
   }

}//End test()




}//End FastHashTable
