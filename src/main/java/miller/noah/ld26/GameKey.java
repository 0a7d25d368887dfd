/*
 * Each constant pairs a key code with a mutable pressed flag. Any unmatched code resolves to NULL.
 */
package miller.noah.ld26;

public enum GameKey {
	SPACE(32),
	RIGHT(39),
	LEFT(37),
	UP(38),
	DOWN(40),
	X(88),
	NULL(0);
	
	int keyInt;
	
	public boolean pressed;
	
	GameKey(int key)
	{
		keyInt = key;
	}
	
	static GameKey getKeyFromInt(int id)
	{
		for(GameKey gk : GameKey.values())
		{
			if(gk.keyInt == id)
				return gk;
		}
		return GameKey.NULL;
	}
}
