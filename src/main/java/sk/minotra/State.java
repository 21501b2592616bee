/*
 * Saves and restores Player progress in MIDP record stores, keeping one record in each store.
 * saveGame(String) serializes into a byte buffer, then either replaces the store's first
 * enumerated record or adds one. loadGame(String) reads that record back through the matching
 * private reader. Only RS_LOADSAVE carries Player data, because the RS_SETTINGS reader and writer
 * transfer nothing. Store names are compared with ==, so a name built at runtime with the same
 * text matches neither branch. The static rsobj_loadsave field is shared by save, load and
 * canLoadGame.
 */
package sk.minotra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class State {

	public static int INT_NULL = -9999;
	

	static final String RS_SETTINGS = "A";
	static final String RS_LOADSAVE = "B";
	static final String RS_TMPSAVE = "C";
		
	static RecordStore rsobj_settings = null;
	static RecordStore rsobj_loadsave = null;

	/**
	 * The layout is 34 ints and 2 booleans, 138 bytes in all, and loadGame(DataInputStream) must
	 * read them in exactly this order. Errors are logged here rather than thrown, so
	 * saveGame(String) still stores whatever bytes were written before the failure.
	 */
	private void saveGame( DataOutputStream out ) throws IOException
	{
		System.out.println("saveGame(data) - in");
		
		try
		{
			 //SAVE MAIN GAME COMPONENTS
		    for (int s = 0; s < 1; s++)
		    {
		    	// The enclosing loop runs once, so each field is written a single time.
		    	out.writeInt( Player.getCash() );		// 1
		    	out.writeInt( Player.getStage() );		// 2
		    	out.writeInt( Player.getGeneratorSet() );		// 3
		    	
		    	//save player stats and spells status
			    for (int c = 0; c < 6; c++)
			    	out.writeInt( Player.getStatValueExBonus( c ) ); // 4-9

			    // Each group of six is indexed 0 to 5. The loader reads the groups back in this
			    // same sequence: stats, spells, inventory, consumables.
			    for (int c = 0; c < 6; c++)
			    	out.writeInt( Player.getSpellStatus( c ) ); // 10-15
			    
			    //save player items condition
			    for (int c = 0; c < 6; c++)
			    	out.writeInt( Player.getInventoryItemStatus( c ) ); // 16-21
			    
			    //save player consumables amount
			    for (int c = 0; c < 6; c++)
			    	out.writeInt( Player.getConsumableCount( c ) ); // 22 - 27
			    
			    // save equiped items
			    out.writeInt( Player.getEquipedStaff() );	// 28
			    out.writeInt( Player.getEquipedRobe() );	// 29
			    // These fields come after the numbered ones: five ints with the two booleans
			    // placed between them. Adding a field means adding it at the matching point in
			    // loadGame(DataInputStream).
			    out.writeInt(Player.streak);
			    out.writeInt(Player.loseCountInRow);
			    out.writeInt(Player.towerUpgradeLvl);
			    out.writeBoolean(Player.towerWasUpgraded);
			    out.writeInt(Player.dieHintStep);
			    out.writeInt(Player.enemiesStronger);
          		out.writeBoolean(Player.diedMoreThanOnce);
			    
		    }
		}
		catch (Exception e)
		{
			System.out.println("Error saveGame: " + e);
		}
		
		System.out.println("saveGame(data) - out");
	}
	
	private void saveSettings( DataOutputStream out ) throws IOException
	{
		System.out.println("saveGame(data) - in");
		System.out.println("saveGame(data) - out");
	}


	/**
	 * Opens the store, creating it if it is absent. It fills the buffer only when the name is one
	 * of the two RS_ constants, so any other name stores an empty record.
	 */
	public void saveGame(String rstoreName)
	{
		System.out.println("saveGame() - in");
		try
		{
			rsobj_loadsave = RecordStore.openRecordStore(rstoreName, true);
			ByteArrayOutputStream array = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(array);
			// Reference comparison: RS_LOADSAVE and equal literals match, because compile-time
			// constants are interned.
			if (rstoreName == RS_LOADSAVE)
			{
				saveGame(data);
			}
			else if (rstoreName == RS_SETTINGS)
			{
				saveSettings(data);
			}
			// The one record is replaced in place, so a write that fails leaves the last save as it
			// was.
			if (rsobj_loadsave.getNumRecords() > 0)
				rsobj_loadsave.setRecord(rsobj_loadsave.enumerateRecords(null, null, false).nextRecordId(), array.toByteArray(), 0, array.toByteArray().length);
			else
			rsobj_loadsave.addRecord(array.toByteArray(), 0, array.toByteArray().length);
			// The finally block closes the store again. The exception that the second close can
			// raise is swallowed there.
			rsobj_loadsave.closeRecordStore();
		}
		catch (Exception ex) { System.out.println(ex.toString()); }
		finally
		{
			if (rsobj_loadsave != null)
			{
				try { rsobj_loadsave.closeRecordStore(); } catch (Exception ex) { }
			}
		}
		System.out.println("saveGame() - out");
	}

	/**
	 * Removes the whole store, not just its record. Failures, such as a missing store, are only
	 * logged.
	 */
	public void deleteSavedGame(String rstoreName)
	{
		System.out.println("deleteSavedGame(boolean) - in");
		try { RecordStore.deleteRecordStore(rstoreName); } catch (Exception ex) { System.out.println(ex.toString()); }
		System.out.println("deleteSavedGame(boolean) - out");
	}
	
	/**
	 * Same as the method above, fixed to the game-save store.
	 */
	public void deleteSavedGame()
	{
		System.out.println("deleteSavedGame(boolean) - in");
		try { RecordStore.deleteRecordStore(RS_LOADSAVE); } catch (Exception ex) { System.out.println(ex.toString()); }
		System.out.println("deleteSavedGame(boolean) - out");
	}



	//******************************************************************************
	// LOAD GAME
	//******************************************************************************
	
	private void loadGame( DataInputStream in ) throws IOException
	{
		System.out.println("loadGame(data) - in");
		try
		{
			//LOAD PLAYER
		    for (int p = 0; p < 1; p++)
		    {
		        System.out.println("LOAD PLAYER : " + p);
		        
		        // Reads fields in the order saveGame(DataOutputStream) wrote them. If the record
		        // ends early, readInt throws EOFException, which is caught below. Fields set
		        // before that point keep their new values, and the rest keep their old ones.
		        Player.setCash(in.readInt());
		        Player.setStage(in.readInt());
		        Player.setGeneratorSet(in.readInt()); 

		        System.out.println("LOAD 1");
		        
		        // load player stats
			    for (int c = 0; c < 6; c++)
			    	Player.setStatValue( c, in.readInt() );

		        System.out.println("LOAD 2");
		        	
		        // load player spells
			    for (int c = 0; c < 6; c++)
			    	Player.setSpellValue( c, in.readInt() );
			    
		        System.out.println("LOAD 3");
			    
			    // load player inventory
			    for (int c = 0; c < 6; c++)
			    	Player.setInventoryItemValue( c, in.readInt() );

		        System.out.println("LOAD 4");
		        
			    // load player consumables amounts
			    for (int c = 0; c < 6; c++)
			    	Player.setConsumableCount( c, in.readInt() );
			    
		        System.out.println("LOAD 5");
			    	
			    // load equiped items
			    Player.equipItem( in.readInt() );
		        System.out.println("LOAD 6");
		        Player.equipItem( in.readInt() );
		        Player.streak = in.readInt();
		        Player.loseCountInRow = in.readInt();
		        Player.towerUpgradeLvl = in.readInt();
		        Player.towerWasUpgraded = in.readBoolean();
		        Player.dieHintStep = in.readInt();
		        Player.enemiesStronger = in.readInt();
		        Player.diedMoreThanOnce = in.readBoolean();
		    }
		    
		}
		catch (Exception e)
		{
			System.out.println("error loadGame: " + e);
		}
		System.out.println("loadGame(data) - out");
	}
	
	private void loadSettings( DataInputStream in ) throws IOException
	{
		System.out.println("loadGame(data) - in");
		System.out.println("loadGame(data) - out");
	}
	
	/**
	 * Opens without creating, so a missing store throws and is only logged, and Player is left as
	 * it was.
	 */
	public void loadGame(String rstoreName)
	{
		System.out.println("loadGame() - in");
		try
		{
			rsobj_loadsave = RecordStore.openRecordStore(rstoreName, false);
			RecordEnumeration renum = rsobj_loadsave.enumerateRecords(null, null, false);
			// Reads only the first enumerated record. An empty store makes nextRecordId throw, and
			// that exception is caught below.
			int i = renum.nextRecordId();
			byte data[] = rsobj_loadsave.getRecord(i);
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			if (rstoreName == RS_LOADSAVE)
			{
				loadGame(in);
			}
			else if (rstoreName == RS_SETTINGS)
			{
				loadSettings(in);
			}
			rsobj_loadsave.closeRecordStore();
		}
		catch (Exception ex) { System.out.println(ex.toString()); }
		finally
		{
			if (rsobj_loadsave != null)
			{
				try { rsobj_loadsave.closeRecordStore(); } catch (Exception ex) { }
			}
		}
		System.out.println("loadGame() - out");
	}

	/**
	 * Returns true only when the store exists and holds at least one record. A missing store
	 * throws, which gives false. The shared field is cleared on both paths.
	 */
	public static boolean canLoadGame(String rstoreName)
	{
		System.out.println("canLoadGame() - in");
		boolean RetVal = false;
		RecordEnumeration renum = null;
		try
		{
			rsobj_loadsave = RecordStore.openRecordStore(rstoreName, false);
			renum = rsobj_loadsave.enumerateRecords(null, null, false);
			RetVal = (renum.numRecords() > 0);
			rsobj_loadsave.closeRecordStore();
			rsobj_loadsave = null;
			renum = null;
			System.gc();
		}
		catch (Exception ex)
		{
			RetVal = false;
			System.out.println("Menu.canLoadGame() - exception : " + ex.toString());
		}
		if (rsobj_loadsave != null)
		{
			try { rsobj_loadsave.closeRecordStore(); } catch (Exception ex) { }
		}
		rsobj_loadsave = null;
		renum = null;
		System.gc();
		System.out.println("canLoadGame() - out");
		return RetVal;
	}
}
