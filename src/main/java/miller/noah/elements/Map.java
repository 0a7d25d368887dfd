/*
 * Builds a level from the integer pixel grid that MapReader.loadRGBMap returns. Each cell becomes
 * a BlockTile or FloorTile in terrain, and some values also add a decal, greeble, moving entity or
 * the spider to entities. A second pass runs only after the whole grid is filled, so each block
 * can ask isBlock about its four neighbours.
 */
package miller.noah.elements;

import java.util.ArrayList;
import java.util.Random;

import miller.noah.entities.Bat;
import miller.noah.entities.BlockTile;
import miller.noah.entities.Decal;
import miller.noah.entities.Entity;
import miller.noah.entities.FloorTile;
import miller.noah.entities.Greeble;
import miller.noah.entities.MapElement;
import miller.noah.entities.Pyramid;
import miller.noah.entities.Spider;
import miller.noah.entities.Sun;

public class Map {

	/*
	 * Tile Types
	 */
	private static final int BLACK =  -0x01000000;
	private static final int WHITE =  -0x00000001;
	
	private static final int SPAWN =  -0x00ff0100;
	private static final int TUT1  =  -0x0000ffff;
	private static final int TUT2  =  -0x0000fffe;

	private static final int THING_BAT  =  -0x0000fffd;
	private static final int THING_BEAR  =  -0x0000fffc;
	private static final int THING_CHEST  =  -0x0000fffb;
	
	private static final int THING_DINOSAUR  =  -0x0000fffa;
	private static final int THING_MOLE  =  -0x0000fff9;
	private static final int THING_POTATO  =  -0x0000fff8;
	private static final int THING_SKULL  =  -0x0000fff7;
	private static final int THING_SNAKE =  -0x00808081;
	private static final int THING_PYRAMID  =  -0x00000100;
	
	private static final int SUN  =  -0x00ff0001;
	
	private static final int GREEB_CRYSTAL =  -0x00ff00ff;
	private static final int GREEB_RECT =  -0x00ff00fe;
	private static final int GREEB_ROCK =  -0x00ff00fd;
	private static final int GREEB_FLOWER =  -0x00ff00fc;
	private static final int GREEB_GRASS =  -0x00ff00fb;
	
	
	/*
	 * Vars
	 */
	public int mapW, mapH;
	/**
	 * Indexed [column][row], since the first index of the loaded grid is taken as the width.
	 */
	public MapElement[][] terrain;
	/**
	 * Holds every non-terrain object built from the map; the spider is appended last, after the
	 * scan.
	 */
	public ArrayList<Entity> entities = new ArrayList<Entity>();

	
	/*
	 * CONSTRUCTOR
	 * Load the currentLevel and set everything up.
	 */
	public Map(String fileName){
		int[][] rgbMap = MapReader.loadRGBMap(fileName);
		
		mapW = rgbMap.length;
		// Reads the height from the first column, so a grid with no columns throws here.
		mapH = rgbMap[0].length;
		
		terrain = new MapElement[mapW][mapH];
		
		// The default spider sits at the top-left cell and is kept if no cell matches SPAWN; if
		// several do, the last one in column-by-column scan order wins.
		Spider spider = new Spider(0,0);
		
		for(int c=0 ; c<mapW ; c++){
			for(int r=0 ; r<mapH ; r++){
				switch(rgbMap[c][r]){
					case BLACK:
						terrain[c][r] = new BlockTile(c,r);
						break;
					case WHITE:
						terrain[c][r] = new FloorTile(c,r);
						break;
					case SPAWN:
						terrain[c][r] = new FloorTile(c,r);
						spider = new Spider(c,r);
						break;
					case GREEB_CRYSTAL:
						terrain[c][r] = new FloorTile(c,r);
						addGreeb(c, r, AnimatedSprite.GREEB_CRYSTAL);
						break;
					case GREEB_RECT:
						terrain[c][r] = new FloorTile(c,r);
						addGreeb(c, r, AnimatedSprite.GREEB_RECT);
						break;
					case GREEB_ROCK:
						terrain[c][r] = new FloorTile(c,r);
						addGreeb(c, r, AnimatedSprite.GREEB_ROCK);
						break;
					case GREEB_FLOWER:
						terrain[c][r] = new FloorTile(c,r);
						addGreeb(c, r, AnimatedSprite.GREEB_FLOWER);
						break;
					case GREEB_GRASS:
						terrain[c][r] = new FloorTile(c,r);
						addGreeb(c, r, AnimatedSprite.GREEB_GRASS);
						break;
					case TUT1:
						terrain[c][r] = new FloorTile(c,r);
						addDecal(c, r, AnimatedSprite.TUT1, 10);
						break;
					case TUT2:
						terrain[c][r] = new FloorTile(c,r);
						addDecal(c, r, AnimatedSprite.TUT2, 10);
						break;
					case THING_BAT:
						terrain[c][r] = new FloorTile(c,r);
						entities.add(new Bat(c, r, AnimatedSprite.THING_BAT, 15));
						break;
					case THING_BEAR:
						terrain[c][r] = new FloorTile(c,r);
						addDecal(c, r, AnimatedSprite.THING_BEAR, 60);
						break;
					case THING_CHEST:
						terrain[c][r] = new FloorTile(c,r);
						addDecal(c, r, AnimatedSprite.THING_CHEST, 10);
						break;
					case THING_DINOSAUR:
						// The dinosaur cell is a solid block as well as carrying a decal, unlike
						// the other thing cases.
						terrain[c][r] = new BlockTile(c,r);
						addDecal(c, r, AnimatedSprite.THING_DINOSAUR, 10);
						break;
					case THING_MOLE:
						terrain[c][r] = new FloorTile(c,r);
						addDecal(c, r, AnimatedSprite.THING_MOLE, 10);
						break;
					case THING_POTATO:
						terrain[c][r] = new FloorTile(c,r);
						addDecal(c, r, AnimatedSprite.THING_POTATO, 30);
						break;
					case THING_SKULL:
						terrain[c][r] = new FloorTile(c,r);
						addDecal(c, r, AnimatedSprite.THING_SKULL, 10);
						break;
					case THING_SNAKE:
						terrain[c][r] = new FloorTile(c,r);
						addDecal(c, r, AnimatedSprite.THING_SNAKE, 20);
						break;
					case THING_PYRAMID:
						terrain[c][r] = new FloorTile(c,r);
						entities.add(new Pyramid(c, r, AnimatedSprite.THING_PYR, 50));
						break;
					case SUN:
						terrain[c][r] = new FloorTile(c,r);
						entities.add(new Sun(c, r, AnimatedSprite.SUN, 20));
						break;
					default:
						// Unrecognised values print their cell position and fall back to floor, so
						// the map still loads.
						System.out.println(c + " " + r);
						terrain[c][r] = new FloorTile(c,r);
						break;
				}
			}
		}
		entities.add(spider);
		
		
		// Runs after all cells exist, because a block's neighbour checks read cells the first pass
		// may not have reached yet.
		for(int c=0 ; c<mapW ; c++){
			for(int r=0 ; r<mapH ; r++){
				if(terrain[c][r].type == MapElement.ElementType.BLOCK)
					terrain[c][r].setBlockPositions(this);
			}
		}
	}
	
	
	/*
	 * Returns whether a block is in that position.
	 * Returns false if non-existent.
	 */
	public boolean isBlock(int col, int row){		
		// Cells outside the grid count as non-block, so a block on the map border still draws its
		// outer edge; for example, col -1 or col mapW returns false.
		if(col<0 || col>terrain.length-1 || row<0 || row >terrain[0].length-1) return false;
		if(terrain[col][row].type == MapElement.ElementType.BLOCK)
			return true;
		else
			return false;
	}
	
	/*
	 * Adds a decal to the entity list.
	 */
	public void addDecal(int c, int r, AnimatedSprite s, int speed){
		
		entities.add(new Decal(c, r, s, speed));
	}
	
	/**
	 * With a fixed seed, greeble start frames come out the same on every load; this initialiser
	 * runs before the constructor body even though it is written after it.
	 */
	Random rndm = new Random(725);
	public void addGreeb(int c, int r, AnimatedSprite s){
		// The value, 0 to 9999, becomes the greeble's start frame modulo its animation length; for
		// example, 27 with the 13-frame grass sprite gives frame 1.
		entities.add(new Greeble(c, r, s, rndm.nextInt(10000)));
	}
}
