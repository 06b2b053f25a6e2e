/*
 * Builds and serves fixed data for each zombie type: ids for the thirteen types, skill and status
 * codes, and one DataZombie per type holding combat stats, a head anchor and per-frame body-part
 * polygons for a walk and an attack animation. loadData must run before getZombie: it creates the
 * instances, has loadFrame fill their frame arrays from hard-coded vertex lists, writes the stats,
 * then has initSkills count the skills open at each chapter into SKILL_LEVEL_RANGE. The four boss
 * slots get the very same frame arrays as the four NORMAL slots. All state is static, so calling
 * loadData again replaces every instance.
 */
package com.fenvitia.zombie.game.killer.data;

import com.badlogic.gdx.math.Polygon;
import com.fenvitia.zombie.game.killer.base.MyUtil;

/**
 * One instance describes one zombie type, not one zombie on screen. Instances are created only in
 * loadData and handed out by getZombie by type id, so every caller asking for the same id gets the
 * same object. Any field a caller changes is therefore seen by every other user of that type until
 * loadData rebuilds the table.
 */
public class DataZombie {
	/**
	 * Sizes zombieInstances in loadData, so valid type ids run from 0 to 12 and ZOMBIE_BOSSD, at
	 * 12, is the last valid index. A new type id needs this count raised as well, or both loadData
	 * and getZombie would throw ArrayIndexOutOfBoundsException for it.
	 */
	public static final int ZOMBIE_NUM = 13;
	/**
	 * Type ids double as array indices into zombieInstances and into the per-type frame-count
	 * arrays of ResourcePath. loadFrame writes its ids as the literals 0 to 12 rather than through
	 * these names, so renumbering a constant here does not move the frame data that belongs to it;
	 * the two places must be changed together.
	 */
	public static final int ZOMBIE_MAN = 0;
	public static final int ZOMBIE_WOMAN = 1;
	public static final int ZOMBIE_ENLISTED = 2;
	public static final int ZOMBIE_DOG = 3;
	public static final int ZOMBIE_LEG = 4;
	
	/**
	 * The four NORMAL ids 5 to 8 are the sources for the boss frames: loadFrame gives slot 9 the
	 * arrays of slot 5, 10 those of 6, 11 those of 7 and 12 those of 8, and loadData copies the
	 * head anchors in the same pairing.
	 */
	public static final int ZOMBIE_NORMAL1 = 5;
	public static final int ZOMBIE_NORMAL2 = 6;
	public static final int ZOMBIE_NORMAL3 = 7;
	public static final int ZOMBIE_NORMAL4 = 8;
	
	/**
	 * ZOMBIE_BOSS has the same value as ZOMBIE_BOSSA, so both names point at slot 9. Because Java
	 * rejects duplicate case labels, a switch over type ids cannot list both of them as separate
	 * cases.
	 */
	public static final int ZOMBIE_BOSS = 9;
	public static final int ZOMBIE_BOSSA = 9;
	public static final int ZOMBIE_BOSSB = 10;
	public static final int ZOMBIE_BOSSC = 11;
	public static final int ZOMBIE_BOSSD = 12;
	
	/**
	 * At -1 this value lies outside the 0 to 12 range, so passing it to getZombie would throw
	 * ArrayIndexOutOfBoundsException; a caller has to test for it before any lookup.
	 */
	public static final int ZOMBIE_WARNING = -1; //僵尸出现警告
	
	//僵尸技能
	public static final int SKILL_NUM = 10;    //僵尸技能的个数
	/**
	 * Skill ids 0 to 9 are indices into SKILL_LEVEL, and initSkills reads SKILL_LEVEL[i] for every
	 * i below SKILL_NUM. SKILL_NUM must therefore not exceed the length of SKILL_LEVEL, which
	 * holds exactly ten entries.
	 */
	public static final int SKILL_LIFE_UP = 0; //生命上限增加
	public static final int SKILL_ARMOR = 1;   //免疫麻痹减速
	public static final int SKILL_LIGHT = 2;   //免疫烧伤
	public static final int SKILL_MOVE = 3;    //消除僵尸范围内的减速效果
	public static final int SKILL_POISON = 4;  //消除僵尸范围内的毒
	public static final int SKILL_ROAR = 5;    //震怒打飞英雄
	public static final int SKILL_LIFE_RESTORE = 6; //生命恢复
	public static final int SKILL_ATTACK = 7; //攻击力提升
	public static final int SKILL_PURGE = 8; //驱散僵尸身上的负面状态
	public static final int SKILL_ANGER = 9; //提升僵尸周围僵尸的攻击和移动速度
	/**
	 * With a value of -1 this marker sits below every skill id, so it cannot be used to index
	 * SKILL_LEVEL or any table sized by SKILL_NUM.
	 */
	public static final int SKILL_NONE = -1; //无技能
	
	//僵尸状态
	public static final int STATE_DAMAGE = -1;		 //被英雄攻击
	/**
	 * The two damage codes are negative, which keeps them apart from the status codes 0 to 4
	 * counted by STATE_NUM; unlike those, they cannot serve as an index into any table sized by
	 * STATE_NUM.
	 */
	public static final int STATE_GRENADE_DAMAGE = -2;	 //被手雷攻击
	/**
	 * Five indexable status codes, 0 through 4, so a table sized by this constant has one slot per
	 * status and none for the negative damage codes.
	 */
	public static final int STATE_NUM = 5;
	public static final int STATE_SLOW = 0;          //减速
	public static final int STATE_PARALYSIS = 1;     //麻痹
	public static final int STATE_BURN = 2;          //烧伤
	public static final int STATE_PURGE = 3;         //驱散
	public static final int STATE_LIFE_RESTORE = 4;  //生命恢复

	//每个技能开始出现的章节
	public static final int[] SKILL_LEVEL =
		{4, 5, 6, 7, 8, 8, 9, 10, 11, 12};

	//每个章节对应的技能范围
	public static final int[] SKILL_LEVEL_RANGE =
		new int[21];

	/**
	 * Within this class the five stats are written only by loadData, once per type, and every
	 * value set there is a whole number even though the fields are float. Since one instance
	 * stands for a whole type, changing a stat on the object getZombie returns changes it for
	 * every zombie of that type.
	 */
	public float hp;	    //血量
	public float att;       //攻击力
	public float speed;     //移动速度
	public float money;		//赏金
	public float exp;		//经验值

	//是头部圆心相对于图片的位置
	public float headX;
	/**
	 * Each type sets headX and headY together. Every value loadData writes lies between 0 and 1,
	 * and several are written as quotients, for example 61f / 124, which is about 0.492, so they
	 * are proportions rather than coordinates in the polygon space below.
	 */
	public float headY;
	
	/**
	 * A non-static inner class, so each Frame needs an enclosing DataZombie and is created as
	 * data.new Frame(). Its six Polygon fields start as null; loadFrame fills all six for every
	 * frame index it writes, so code reading a frame built here can rely on each part being
	 * present.
	 */
	public class Frame {
		/**
		 * Polygon coordinates are signed offsets, not pixel positions from a corner. For the
		 * upright types x sits around zero, leg vertices have negative y and head vertices the
		 * largest y; for example zombie 0 spans y from about -162 at a foot to about 179 at a
		 * raised arm.
		 */
		public Polygon head;
		public Polygon body;
		public Polygon leftArm;
		public Polygon rightArm;
		public Polygon leftLeg;
		public Polygon rightLeg;
	}
	
	/**
	 * Both arrays are sized from ResourcePath counts in loadFrame and hold one Frame per animation
	 * frame. For the four boss types they are not copies but the same array objects as the
	 * matching NORMAL type, so a change through one is seen through the other.
	 */
	public Frame[] frameWalk;
	public Frame[] frameAttack;

	/**
	 * The order of steps matters: the instances must exist before loadFrame, which writes into
	 * zombieInstances[0] to [12] directly. Frames and stats touch disjoint fields, so their
	 * relative order is free, and initSkills only reads static tables. Calling this again rebuilds
	 * everything from scratch.
	 */
	public static void loadData() {
		// A fresh array replaces any previous one, so objects obtained from getZombie before a
		// second loadData keep their old values and are no longer the ones getZombie returns.
		zombieInstances = new DataZombie[ZOMBIE_NUM];
		// Every slot gets an instance before loadFrame runs; loadFrame dereferences
		// zombieInstances[id] for each id from 0 to 12 and would throw NullPointerException on an
		// empty slot.
		for(int i = 0; i < zombieInstances.length; i++) {
			zombieInstances[i] = new DataZombie();
		}

		// Fills frameAttack and frameWalk for all thirteen types, including the shared boss
		// arrays; nothing in it reads the stats set below.
		loadFrame();

		// z is reused as a cursor; each block that follows overwrites the same five stats and the
		// head anchor on the instance it points at, so forgetting to reassign z would silently
		// overwrite the previous type.
		DataZombie z = zombieInstances[ZOMBIE_MAN];
		z.hp = 40;
		z.att = 7;
		z.speed = 16;
		z.exp = 20;
		z.money = 10;
		z.headX = 0.408f;
		z.headY = 0.87405545f;

		z = zombieInstances[ZOMBIE_WOMAN];
		z.hp = 30;
		z.att = 6;
		z.speed = 15;
		z.exp = 15;
		z.money = 8;
		z.headX = 0.53112036f;
		z.headY = 0.8997722f;

		z = zombieInstances[ZOMBIE_ENLISTED];
		z.hp = 40;
		z.att = 10;
		z.speed = 13;
		z.exp = 20;
		z.money = 12;
		// The f suffix makes this a float division giving about 0.4919; written as 61 / 124 it
		// would be integer division and store 0.
		z.headX = 61f / 124;
		z.headY = 0.7759104f;
		
		z = zombieInstances[ZOMBIE_DOG];
		// The dog has the smallest values of the thirteen for hp (20), speed (11) and money (5).
		z.hp = 20;
		z.att = 5;
		z.speed = 11;
		z.exp = 10;
		z.money = 5;
		z.headX = 0.720339f;
		z.headY = 0.54873645f;
		
		z = zombieInstances[ZOMBIE_LEG];
		z.hp = 30;
		z.att = 7;
		// Speed 22 is the largest speed among the thirteen types; the other speeds range from 11
		// to 21.
		z.speed = 22;
		z.exp = 30;
		z.money = 10;
		z.headX = 0.5515695f;
		z.headY = 0.42213115f;
		
		// The four NORMAL types grow steadily: hp 80, 150, 250, 400 and money 20, 40, 60, 100,
		// with attack 10, 12, 15, 20.
		z = zombieInstances[ZOMBIE_NORMAL1];
		z.hp = 80;
		z.att = 10;
		z.speed = 14;
		z.exp = 40;
		z.money = 20;
		z.headX = 0.48945147f;
		z.headY = 0.84023666f;
		
		z = zombieInstances[ZOMBIE_NORMAL2];
		z.hp = 150;
		z.att = 12;
		z.speed = 17;
		z.exp = 90;
		z.money = 40;
		z.headX = 54f / 104f;
		z.headY = 0.78723407f;
		
		z = zombieInstances[ZOMBIE_NORMAL3];
		z.hp = 250;
		z.att = 15;
		z.speed = 19;
		z.exp = 200;
		z.money = 60;
		z.headX = 0.49387756f;
		z.headY = 0.89221555f;
		
		z = zombieInstances[ZOMBIE_NORMAL4];
		z.hp = 400;
		z.att = 20;
		z.speed = 21;
		// exp 200 here equals NORMAL3's 200, so the two strongest NORMAL types give the same exp
		// while hp rises from 250 to 400.
		z.exp = 200;
		z.money = 100;
		z.headX = 79f / 180f;
		z.headY = 0.9025974f;
		
		//BOSSA
		z = zombieInstances[ZOMBIE_BOSSA];
		// BOSSA's hp of 1500 is 18.75 times NORMAL1's 80, while its attack of 10 is the same. Its
		// head anchor repeats NORMAL1's values exactly because the two types share frame arrays.
		z.hp = 1500;
		z.att = 10;
		z.speed = 17;
		z.exp = 200;
		z.money = 200;
		// Same headX and headY as ZOMBIE_NORMAL1, which keeps the anchor in step with the shared
		// frames; changing one pair without the other leaves them out of step.
		z.headX = 0.48945147f;
		z.headY = 0.84023666f;
		
		//BOSSB
		z = zombieInstances[ZOMBIE_BOSSB];
		// BOSSB doubles BOSSA's hp to 3000 and its money to 400; attack 12 matches NORMAL2, whose
		// frames it shares.
		z.hp = 3000;
		z.att = 12;
		z.speed = 18;
		z.exp = 500;
		z.money = 400;
		// 54f / 104f is about 0.5192, the same quotient NORMAL2 uses, matching the frames shared
		// between slots 6 and 10.
		z.headX = 54f / 104f;
		z.headY = 0.78723407f;
		
		//BOSSC
		z = zombieInstances[ZOMBIE_BOSSC];
		// BOSSC carries hp 5000, exp 1200 and money 600; its head anchor and attack 15 equal
		// NORMAL3's, whose frames it shares.
		z.hp = 5000;
		z.att = 15;
		z.speed = 19;
		z.exp = 1200;
		z.money = 600;
		z.headX = 0.49387756f;
		z.headY = 0.89221555f;
		
		//BOSSD
		z = zombieInstances[ZOMBIE_BOSSD];
		// BOSSD tops the table with hp 7500, exp 1600 and money 1000; speed 20 is one below
		// NORMAL4's 21, while attack 20 and the head anchor repeat NORMAL4's.
		z.hp = 7500;
		z.att = 20;
		z.speed = 20;
		z.exp = 1600;
		z.money = 1000;
		// 79f / 180f is about 0.4389, the value NORMAL4 also uses.
		z.headX = 79f / 180f;
		z.headY = 0.9025974f;
		
		// Runs last but depends on nothing above; it only reads SKILL_LEVEL and rewrites
		// SKILL_LEVEL_RANGE.
		initSkills();
	}

	/**
	 * For each chapter index 0 to 20 it counts how many skills have a start chapter at or before
	 * it. Because SKILL_LEVEL rises with skill id (4, 5, 6, 7, 8, 8, 9, 10, 11, 12), the count c
	 * at a chapter also means skill ids 0 to c-1 are the ones available there; for chapter 8 the
	 * count is 6, so ids 0 to 5.
	 */
	private static void initSkills() {
		int i = 0;
		
		// SKILL_LEVEL_RANGE is static and the loop below only adds to it, so without this reset a
		// second loadData would double every count.
		for(i = 0; i < SKILL_LEVEL_RANGE.length; i++) {
			SKILL_LEVEL_RANGE[i] = 0;
		}
		
		// Each skill adds 1 to every chapter from its start through 20. Traced through, chapters 0
		// to 3 end at 0, then 1 at chapter 4, 2 at 5, 3 at 6, 4 at 7, 6 at 8 where two skills
		// start together, 7 at 9, 8 at 10, 9 at 11, and 10 from chapter 12 through 20.
		for(i = 0; i < SKILL_NUM; i++) {
			// The upper bound 20 is the last index of the 21-slot table. A start chapter above 20
			// would add nothing, and a negative one would throw ArrayIndexOutOfBoundsException on
			// the first pass.
			for(int j = SKILL_LEVEL[i]; j <= 20; j++) {
				// After both loops each entry lies between 0 and SKILL_NUM, never decreases as the
				// chapter rises, and reaches 10 at chapter 12.
				SKILL_LEVEL_RANGE[j] += 1;
			}
		}
	}
	
	/**
	 * Stays null until loadData assigns it, since it has no initializer.
	 */
	private static DataZombie[] zombieInstances;
	/**
	 * The parameter is a type id, 0 to 12, and no check is made on it. Before loadData this throws
	 * NullPointerException; outside the range, including ZOMBIE_WARNING, it throws
	 * ArrayIndexOutOfBoundsException. The result is the shared instance, not a copy.
	 */
	public static DataZombie getZombie(int line) {
		return zombieInstances[line];
	}


    /**
     * For type ids 0 to 8 in turn it sizes frameAttack and frameWalk from ResourcePath, puts a
     * Frame in every slot, then assigns six polygons per written frame. Ids 9 to 12 get no vertex
     * lists of their own; after each source type is built, its two arrays are assigned to the
     * matching boss slot. Each aliasing step has to follow the source's array assignment, or it
     * would copy null or a previous load's arrays.
     */
    private static void loadFrame() {
        // A literal, not a named constant; 0 is the value of ZOMBIE_MAN, so these frames belong to
        // that type.
        int zombieId = 0;
        DataZombie data = zombieInstances[zombieId];
        // The lines below write attack frames 0 to 6, so NUM_ZOMBIE_ATTACK[0] must be at least 7
        // or a write throws ArrayIndexOutOfBoundsException; a larger count leaves the extra frames
        // with all six polygons null.
        data.frameAttack = new Frame[ResourcePath.NUM_ZOMBIE_ATTACK[zombieId]];
        int i = 0;
        // A new array holds only nulls, so each slot needs its Frame before polygons are assigned;
        // skipping this loop makes the first assignment throw NullPointerException.
        while (i < data.frameAttack.length) {
            data.frameAttack[i] = data.new Frame();
            i++;
        }

        // The numbers form x, y vertex pairs; this head has five points. Every polygon in this
        // method lists at least three points, the minimum the libGDX Polygon constructor accepts.
        data.frameAttack[0].head = new Polygon(MyUtil.getFloatArray(-28.9298F, 115.879F, -12.602F, 151.334F, -21.9322F, 176.059F, -47.5901F, 174.193F, -50.3891F, 145.736F));
        // The limbs meet the body at shared vertices: (-27.0638, -8.67801) is this body's first
        // point, the left leg's last and the right leg's first; (10.7233, 10.9153) ends the right
        // leg; (-58.3198, 22.578) starts the left leg. Moving such a joint in one polygon without
        // the others makes them stop coinciding.
        data.frameAttack[0].body = new Polygon(MyUtil.getFloatArray(-27.0638F, -8.67801F, 10.7233F, 10.9153F, -3.7384F, 119.611F, -29.3963F, 134.073F, -59.7193F, 112.614F, -58.3198F, 22.578F));
        // Reaches x -98.9059, the leftmost point of any zombie 0 polygon, so a part can extend
        // well outside the body's own x range of about -60 to 11.
        data.frameAttack[0].leftArm = new Polygon(MyUtil.getFloatArray(-45.7241F, 114.48F, -72.7815F, 115.879F, -98.9059F, 83.6904F, -46.1906F, 93.9536F));
        data.frameAttack[0].rightArm = new Polygon(MyUtil.getFloatArray(0.460167F, 144.803F, -19.1331F, 114.946F, -7.47046F, 88.3555F, 21.9195F, 111.681F));
        data.frameAttack[0].leftLeg = new Polygon(MyUtil.getFloatArray(-58.3198F, 22.578F, -68.5829F, -160.293F, -41.059F, -156.561F, -27.0638F, -8.67801F));
        data.frameAttack[0].rightLeg = new Polygon(MyUtil.getFloatArray(-27.0638F, -8.67801F, -0.939355F, -131.369F, 14.4554F, -126.238F, 10.7233F, 10.9153F));
        // Frame 1's head has four points against five in frame 0; point counts vary by frame and
        // part, so anything walking the vertices has to use the array length rather than a fixed
        // count.
        data.frameAttack[1].head = new Polygon(MyUtil.getFloatArray(-37.3269F, 121.478F, -10.736F, 120.078F, -10.736F, 169.994F, -41.059F, 169.528F));
        data.frameAttack[1].body = new Polygon(MyUtil.getFloatArray(-59.7193F, -4.94595F, 9.79031F, -9.61102F, 1.39318F, 119.611F, -53.6547F, 116.346F));
        // Only three points here, the smallest shape a Polygon takes, and it rises to y 179.324,
        // the highest y for zombie 0.
        data.frameAttack[1].leftArm = new Polygon(MyUtil.getFloatArray(-57.8532F, 179.324F, -88.6427F, 121.944F, -48.0566F, 81.3579F));
        data.frameAttack[1].rightArm = new Polygon(MyUtil.getFloatArray(21.9195F, 115.413F, 1.39318F, 119.611F, -6.07094F, 95.3531F, 35.4482F, 32.8411F));
        data.frameAttack[1].leftLeg = new Polygon(MyUtil.getFloatArray(-59.7193F, -4.94595F, -66.7169F, -160.759F, -39.6595F, -155.628F, -26.5973F, -7.27849F));
        data.frameAttack[1].rightLeg = new Polygon(MyUtil.getFloatArray(-26.5973F, -7.27849F, -2.80538F, -144.432F, 18.1874F, -142.099F, 9.79031F, -10.544F));
        data.frameAttack[2].head = new Polygon(MyUtil.getFloatArray(-34.0614F, 123.81F, -3.7384F, 121.478F, 0.926674F, 169.994F, -25.1977F, 172.327F));
        data.frameAttack[2].body = new Polygon(MyUtil.getFloatArray(9.3238F, -8.2115F, 4.65873F, 120.078F, -49.9226F, 122.411F, -58.7863F, -6.34547F));
        data.frameAttack[2].leftArm = new Polygon(MyUtil.getFloatArray(-49.9226F, 122.411F, -67.1834F, 116.346F, -72.7815F, 31.9081F, -48.9896F, 74.3603F));
        data.frameAttack[2].rightArm = new Polygon(MyUtil.getFloatArray(35.4482F, 111.681F, 16.3214F, 177.925F, 3.72572F, 161.597F, 6.99127F, 77.6258F));
        data.frameAttack[2].leftLeg = new Polygon(MyUtil.getFloatArray(-58.7863F, -6.34547F, -67.6499F, -157.494F, -40.5925F, -155.161F, -27.5303F, -7.27849F));
        data.frameAttack[2].rightLeg = new Polygon(MyUtil.getFloatArray(-27.5303F, -7.27849F, -4.20491F, -150.963F, 17.7209F, -147.697F, 9.79031F, -9.14452F));
        // Five points for the head in this frame; the shape a part uses can change from one frame
        // to the next.
        data.frameAttack[3].head = new Polygon(MyUtil.getFloatArray(-25.1977F, 124.277F, 1.85969F, 116.346F, 14.9219F, 159.265F, -7.47046F, 172.327F, -22.8652F, 150.401F));
        data.frameAttack[3].body = new Polygon(MyUtil.getFloatArray(-61.5853F, -3.07992F, 12.5894F, -10.0775F, 8.8573F, 116.346F, -42.4585F, 120.078F));
        data.frameAttack[3].leftArm = new Polygon(MyUtil.getFloatArray(-61.1188F, 164.863F, -80.2456F, 147.602F, -43.858F, 78.0923F, -35.9274F, 108.882F));
        data.frameAttack[3].rightArm = new Polygon(MyUtil.getFloatArray(20.52F, 176.525F, 4.65873F, 97.6857F, 28.4506F, 86.4895F, 41.5128F, 120.078F, 33.1157F, 162.53F));
        // Bottoms out at y -162.159, the lowest point of any zombie 0 polygon.
        data.frameAttack[3].leftLeg = new Polygon(MyUtil.getFloatArray(-61.5853F, -3.07992F, -68.1164F, -162.159F, -41.992F, -155.161F, -27.9968F, -6.34547F));
        data.frameAttack[3].rightLeg = new Polygon(MyUtil.getFloatArray(-27.9968F, -6.34547F, -2.80538F, -151.429F, 15.3884F, -150.03F, 12.5894F, -10.0775F));
        data.frameAttack[4].head = new Polygon(MyUtil.getFloatArray(-25.1977F, 115.879F, 4.65873F, 108.415F, 16.7879F, 150.867F, -11.2025F, 162.064F, -24.2647F, 140.138F));
        data.frameAttack[4].body = new Polygon(MyUtil.getFloatArray(-61.1188F, -4.47944F, 9.79031F, -12.4101F, 13.0559F, 116.346F, -45.7241F, 118.212F));
        // Starts at (-45.7241, 118.212), the body's fourth point, while the right arm passes
        // through (13.0559, 116.346), the body's third, so both arms stay hinged to the body in
        // this frame even as they swing down to about y -20.
        data.frameAttack[4].leftArm = new Polygon(MyUtil.getFloatArray(-45.7241F, 118.212F, -63.9178F, 106.083F, -83.0446F, -20.3407F, -69.9824F, -19.8742F, -40.126F, 107.949F));
        data.frameAttack[4].rightArm = new Polygon(MyUtil.getFloatArray(36.3812F, 103.75F, 13.0559F, 116.346F, 12.5894F, 77.6258F, 18.654F, -26.8718F, 34.9817F, -20.3407F));
        data.frameAttack[4].leftLeg = new Polygon(MyUtil.getFloatArray(-61.1188F, -4.47944F, -67.1834F, -154.228F, -44.3245F, -152.829F, -28.9298F, -6.81198F));
        data.frameAttack[4].rightLeg = new Polygon(MyUtil.getFloatArray(-28.9298F, -6.81198F, -0.939355F, -148.63F, 22.386F, -152.362F, 9.79031F, -12.4101F));
        data.frameAttack[5].head = new Polygon(MyUtil.getFloatArray(-32.1953F, 119.145F, 0.460167F, 118.212F, -0.00634059F, 170.461F, -34.5279F, 169.994F));
        data.frameAttack[5].body = new Polygon(MyUtil.getFloatArray(-63.4513F, -8.67801F, 10.7233F, -10.544F, 7.45778F, 121.011F, -52.2552F, 121.944F));
        data.frameAttack[5].leftArm = new Polygon(MyUtil.getFloatArray(-52.2552F, 121.944F, -70.4489F, 105.616F, -65.3174F, -7.27849F));
        data.frameAttack[5].rightArm = new Polygon(MyUtil.getFloatArray(28.9171F, 110.281F, 7.45778F, 121.011F, 12.1228F, -19.8742F, 27.0511F, -12.8766F));
        data.frameAttack[5].leftLeg = new Polygon(MyUtil.getFloatArray(-63.4513F, -8.67801F, -67.1834F, -156.094F, -41.059F, -148.63F, -26.5973F, -8.67801F));
        data.frameAttack[5].rightLeg = new Polygon(MyUtil.getFloatArray(-26.5973F, -8.67801F, 0.460167F, -154.695F, 20.52F, -150.963F, 10.7233F, -10.544F));
        data.frameAttack[6].head = new Polygon(MyUtil.getFloatArray(-34.0614F, 111.681F, -0.472848F, 100.951F, 13.9889F, 149.468F, -17.7336F, 159.731F));
        data.frameAttack[6].body = new Polygon(MyUtil.getFloatArray(-59.7193F, -6.81198F, 13.0559F, -11.0105F, 12.5894F, 110.281F, -51.7887F, 112.614F));
        data.frameAttack[6].leftArm = new Polygon(MyUtil.getFloatArray(-51.7887F, 112.614F, -69.5159F, 90.688F, -71.382F, -35.2689F, -53.1882F, -22.6732F));
        data.frameAttack[6].rightArm = new Polygon(MyUtil.getFloatArray(33.5822F, 102.351F, 12.5894F, 110.281F, 13.0559F, 3.45118F, 28.9171F, 5.31721F));
        data.frameAttack[6].leftLeg = new Polygon(MyUtil.getFloatArray(-59.7193F, -6.81198F, -68.1164F, -154.695F, -41.992F, -150.963F, -25.6642F, -6.81198F));
        data.frameAttack[6].rightLeg = new Polygon(MyUtil.getFloatArray(-25.6642F, -6.81198F, 0.926674F, -152.829F, 24.252F, -149.563F, 13.0559F, -11.0105F));

        // The walk frames below run from index 0 to 7, so NUM_ZOMBIE_WALK[0] must be at least 8.
        data.frameWalk = new Frame[ResourcePath.NUM_ZOMBIE_WALK[zombieId]];
        i = 0;
        // Same reason as for the attack array: every slot needs a Frame before its polygons are
        // set.
        while (i < data.frameWalk.length) {
            data.frameWalk[i] = data.new Frame();
            i++;
        }

        data.frameWalk[0].head = new Polygon(MyUtil.getFloatArray(-61.1188F, 153.667F, -38.7264F, 117.745F, -15.4011F, 132.674F, -39.193F, 169.994F));
        data.frameWalk[0].body = new Polygon(MyUtil.getFloatArray(-57.8532F, 5.31721F, 13.0559F, 1.58515F, -4.20491F, 128.942F, -57.3867F, 114.946F));
        // Begins at (-57.3867, 114.946), the body's last point, so the arm hangs from the body's
        // upper-left corner.
        data.frameWalk[0].leftArm = new Polygon(MyUtil.getFloatArray(-57.3867F, 114.946F, -78.8461F, 105.15F, -82.1116F, 12.7813F, -45.7241F, 96.7526F));
        data.frameWalk[0].rightArm = new Polygon(MyUtil.getFloatArray(12.1228F, 130.341F, -10.736F, 123.81F, 1.39318F, 52.901F, 32.1827F, 91.1545F));
        // Starts at (-57.8532, 5.31721), the body's first point, but ends at (-25.6642, 6.25022),
        // where the right leg begins; that shared hip point lies near the body's lower edge
        // without being one of its corners.
        data.frameWalk[0].leftLeg = new Polygon(MyUtil.getFloatArray(-57.8532F, 5.31721F, -63.4513F, -141.633F, -40.5925F, -143.499F, -25.6642F, 6.25022F));
        data.frameWalk[0].rightLeg = new Polygon(MyUtil.getFloatArray(-25.6642F, 6.25022F, -1.40586F, -132.302F, 13.9889F, -129.037F, 13.0559F, 1.58515F));
        data.frameWalk[1].head = new Polygon(MyUtil.getFloatArray(-43.858F, 120.078F, -14.9346F, 128.475F, -27.9968F, 172.327F, -57.8532F, 161.131F));
        data.frameWalk[1].body = new Polygon(MyUtil.getFloatArray(-58.3198F, 2.98467F, 11.6563F, -3.07992F, 0.460167F, 128.009F, -55.9872F, 117.279F));
        data.frameWalk[1].leftArm = new Polygon(MyUtil.getFloatArray(-55.9872F, 117.279F, -75.5805F, 105.15F, -86.3102F, 57.0995F, -73.248F, 1.11864F, -52.7217F, 108.882F));
        data.frameWalk[1].rightArm = new Polygon(MyUtil.getFloatArray(36.8477F, 78.5589F, 9.79031F, 128.009F, -13.0685F, 112.147F, 14.4554F, 48.7024F));
        data.frameWalk[1].leftLeg = new Polygon(MyUtil.getFloatArray(-58.3198F, 2.98467F, -62.0518F, -150.963F, -36.3939F, -144.432F, -26.1307F, 0.185629F));
        data.frameWalk[1].rightLeg = new Polygon(MyUtil.getFloatArray(-26.1307F, 0.185629F, -0.472848F, -129.037F, 16.3214F, -127.171F, 11.6563F, -3.07992F));
        data.frameWalk[2].head = new Polygon(MyUtil.getFloatArray(-41.059F, 125.21F, -8.86998F, 127.076F, -16.3341F, 173.26F, -43.858F, 169.994F));
        data.frameWalk[2].body = new Polygon(MyUtil.getFloatArray(-59.2528F, -1.6804F, 8.8573F, -5.87897F, 1.85969F, 129.408F, -58.7863F, 121.478F));
        data.frameWalk[2].leftArm = new Polygon(MyUtil.getFloatArray(-58.7863F, 121.478F, -82.1116F, 86.4895F, -64.8509F, 41.2383F, -50.3891F, 49.6354F));
        data.frameWalk[2].rightArm = new Polygon(MyUtil.getFloatArray(19.1205F, 118.678F, 1.85969F, 129.408F, 17.7209F, 16.0469F, 37.3142F, 66.4297F));
        data.frameWalk[2].leftLeg = new Polygon(MyUtil.getFloatArray(-59.2528F, -1.6804F, -56.9202F, -138.367F, -32.6618F, -131.836F, -27.0638F, -3.54643F));
        data.frameWalk[2].rightLeg = new Polygon(MyUtil.getFloatArray(-27.0638F, -3.54643F, -10.736F, -156.094F, 7.45778F, -154.695F, 8.8573F, -5.87897F));
        data.frameWalk[3].head = new Polygon(MyUtil.getFloatArray(-38.2599F, 122.411F, -6.07094F, 118.678F, 0.926674F, 165.796F, -29.3963F, 170.461F));
        data.frameWalk[3].body = new Polygon(MyUtil.getFloatArray(-59.2528F, -6.34547F, 8.39079F, -11.4771F, 6.99127F, 119.611F, -53.1882F, 120.545F));
        data.frameWalk[3].leftArm = new Polygon(MyUtil.getFloatArray(-53.1882F, 120.545F, -75.5805F, 100.018F, -75.5805F, 74.8268F, -51.7887F, 59.4321F));
        // Five points here while the same arm has four in the neighbouring frames, another case
        // where point counts differ between frames.
        data.frameWalk[3].rightArm = new Polygon(MyUtil.getFloatArray(24.252F, 110.281F, 6.99127F, 119.611F, 0.926674F, 92.0876F, 20.9865F, -3.07992F, 32.1827F, 56.633F));
        data.frameWalk[3].leftLeg = new Polygon(MyUtil.getFloatArray(-59.2528F, -6.34547F, -55.9872F, -135.101F, -33.5949F, -130.903F, -27.5303F, -8.2115F));
        data.frameWalk[3].rightLeg = new Polygon(MyUtil.getFloatArray(-27.5303F, -8.2115F, -8.40347F, -152.362F, 9.3238F, -151.429F, 8.39079F, -11.4771F));
        data.frameWalk[4].head = new Polygon(MyUtil.getFloatArray(-37.3269F, 117.745F, -4.67141F, 111.681F, 5.12524F, 159.731F, -24.2647F, 166.262F));
        data.frameWalk[4].body = new Polygon(MyUtil.getFloatArray(-58.7863F, -15.2091F, 9.79031F, -10.544F, 6.05825F, 112.614F, -51.3221F, 114.946F));
        data.frameWalk[4].leftArm = new Polygon(MyUtil.getFloatArray(-51.3221F, 114.946F, -75.114F, 105.15F, -75.114F, 78.5589F, -45.2575F, 72.4943F));
        data.frameWalk[4].rightArm = new Polygon(MyUtil.getFloatArray(24.252F, 102.351F, 6.05825F, 112.614F, 2.7927F, 79.9584F, 23.7855F, 4.38419F, 33.5822F, 5.78372F));
        data.frameWalk[4].leftLeg = new Polygon(MyUtil.getFloatArray(-58.7863F, -15.2091F, -52.2552F, -129.97F, -30.3293F, -126.238F, -27.9968F, -12.4101F));
        data.frameWalk[4].rightLeg = new Polygon(MyUtil.getFloatArray(-27.9968F, -12.4101F, -9.33649F, -148.164F, 12.5894F, -147.697F, 9.79031F, -10.544F));
        data.frameWalk[5].head = new Polygon(MyUtil.getFloatArray(-34.0614F, 123.81F, -7.00395F, 117.745F, 3.72572F, 163.93F, -25.6642F, 169.528F));
        data.frameWalk[5].body = new Polygon(MyUtil.getFloatArray(-61.5853F, 3.45118F, 11.6563F, -0.280879F, 2.3262F, 119.145F, -50.8556F, 121.944F));
        data.frameWalk[5].leftArm = new Polygon(MyUtil.getFloatArray(-50.8556F, 121.944F, -75.114F, 102.817F, -75.5805F, 52.901F, -45.2575F, 91.6211F));
        data.frameWalk[5].rightArm = new Polygon(MyUtil.getFloatArray(24.252F, 113.547F, 2.3262F, 119.145F, 24.7185F, 12.3148F, 38.7138F, 19.7789F));
        data.frameWalk[5].leftLeg = new Polygon(MyUtil.getFloatArray(-61.5853F, 3.45118F, -53.1882F, -131.836F, -32.1953F, -127.171F, -25.1977F, 2.05166F));
        data.frameWalk[5].rightLeg = new Polygon(MyUtil.getFloatArray(-25.1977F, 2.05166F, -12.1355F, -148.63F, 10.7233F, -145.831F, 11.6563F, -0.280879F));
        data.frameWalk[6].head = new Polygon(MyUtil.getFloatArray(-40.5925F, 122.877F, -11.669F, 122.877F, -10.736F, 170.461F, -39.6595F, 169.061F));
        data.frameWalk[6].body = new Polygon(MyUtil.getFloatArray(-61.5853F, 0.185629F, 6.52476F, -4.47944F, -1.87237F, 122.411F, -55.9872F, 117.279F));
        data.frameWalk[6].leftArm = new Polygon(MyUtil.getFloatArray(-73.248F, 111.214F, -82.5781F, 15.5804F, -73.7145F, 15.1139F, -47.5901F, 122.411F));
        data.frameWalk[6].rightArm = new Polygon(MyUtil.getFloatArray(17.2544F, 120.078F, -1.87237F, 122.411F, -7.47046F, 65.0301F, 32.1827F, 76.2263F));
        data.frameWalk[6].leftLeg = new Polygon(MyUtil.getFloatArray(-61.5853F, 0.185629F, -68.1164F, -150.963F, -42.4585F, -146.298F, -30.7958F, 1.11864F));
        data.frameWalk[6].rightLeg = new Polygon(MyUtil.getFloatArray(-30.7958F, 1.11864F, -7.00395F, -137.434F, 9.79031F, -138.367F, 6.52476F, -4.47944F));
        data.frameWalk[7].head = new Polygon(MyUtil.getFloatArray(-40.5925F, 121.011F, -9.33649F, 123.81F, -17.2671F, 170.927F, -48.5231F, 165.796F));
        data.frameWalk[7].body = new Polygon(MyUtil.getFloatArray(-61.1188F, 8.11625F, 9.79031F, -0.747386F, -2.33888F, 126.609F, -55.9872F, 121.011F));
        data.frameWalk[7].leftArm = new Polygon(MyUtil.getFloatArray(-55.9872F, 121.011F, -78.8461F, 95.3531F, -83.9777F, 11.3818F, -48.0566F, 104.217F));
        data.frameWalk[7].rightArm = new Polygon(MyUtil.getFloatArray(31.2496F, 85.5565F, 13.5224F, 121.944F, -9.80299F, 118.678F, -5.60443F, 65.4967F));
        data.frameWalk[7].leftLeg = new Polygon(MyUtil.getFloatArray(-61.1188F, 8.11625F, -69.9824F, -148.63F, -44.3245F, -145.831F, -27.0638F, 4.38419F));
        // Index 7 is the last walk frame written for zombie 0, matching the minimum count of 8
        // noted above.
        data.frameWalk[7].rightLeg = new Polygon(MyUtil.getFloatArray(-27.0638F, 4.38419F, -4.67141F, -129.037F, 15.3884F, -128.104F, 9.79031F, -0.747386F));


        // Zombie 1
        zombieId = 1;
        // Type 1 is ZOMBIE_WOMAN; the same pattern repeats, and attack frames 0 to 6 again require
        // NUM_ZOMBIE_ATTACK[1] to be at least 7.
        data = zombieInstances[zombieId];
        data.frameAttack = new Frame[ResourcePath.NUM_ZOMBIE_ATTACK[zombieId]];
        i = 0;
        while (i < data.frameAttack.length) {
            data.frameAttack[i] = data.new Frame();
            i++;
        }

        data.frameAttack[0].head = new Polygon(MyUtil.getFloatArray(-2.465F, 142.446F, 20.8604F, 143.379F, 24.1259F, 193.295F, -6.66356F, 196.094F, -10.3956F, 170.903F));
        // Seven points; (10.1307, 33.2829) is shared with both legs and (-12.2617, 77.6011) closes
        // the left leg, so the legs attach along the body's lower edge.
        data.frameAttack[0].body = new Polygon(MyUtil.getFloatArray(10.1307F, 33.2829F, 32.9896F, 76.6681F, 39.0541F, 143.845F, 6.86515F, 151.309F, -23.4578F, 145.711F, -17.8597F, 90.1968F, -12.2617F, 77.6011F));
        data.frameAttack[0].leftArm = new Polygon(MyUtil.getFloatArray(-23.4578F, 145.711F, -53.7808F, 56.6083F, -41.1851F, 43.0796F, -15.9937F, 125.185F));
        data.frameAttack[0].rightArm = new Polygon(MyUtil.getFloatArray(27.3915F, 120.986F, 72.6427F, 77.6011F, 109.03F, 83.1992F, 39.0541F, 143.845F));
        // Six points that climb from the feet back up to (-12.2617, 77.6011), so this leg polygon
        // reaches higher than the body's lowest corner at y 33.2829.
        data.frameAttack[0].leftLeg = new Polygon(MyUtil.getFloatArray(-24.3908F, 44.0126F, -31.3884F, -96.8726F, -22.9913F, -138.858F, -3.39801F, -137.925F, 10.1307F, 33.2829F, -12.2617F, 77.6011F));
        data.frameAttack[0].rightLeg = new Polygon(MyUtil.getFloatArray(10.1307F, 33.2829F, 26.4585F, -115.066F, 47.4513F, -118.798F, 32.9896F, 76.6681F));
        data.frameAttack[1].head = new Polygon(MyUtil.getFloatArray(20.3939F, 181.632F, -3.86452F, 182.565F, -13.6612F, 161.106F, 0.800554F, 121.919F, 18.0613F, 121.919F, 26.4585F, 170.903F));
        data.frameAttack[1].body = new Polygon(MyUtil.getFloatArray(10.5972F, 31.8834F, 39.9872F, 48.6777F, 34.3891F, 133.582F, 9.19769F, 144.778F, -22.5248F, 134.048F, -18.7928F, 51.9432F));
        data.frameAttack[1].leftArm = new Polygon(MyUtil.getFloatArray(-22.5248F, 134.048F, -40.7186F, 115.388F, -64.044F, 47.2781F, -53.3143F, 45.8786F, -14.5942F, 120.52F));
        data.frameAttack[1].rightArm = new Polygon(MyUtil.getFloatArray(76.8412F, 166.704F, 28.791F, 126.118F, 29.724F, 111.19F, 79.6403F, 112.589F));
        data.frameAttack[1].leftLeg = new Polygon(MyUtil.getFloatArray(-27.6564F, -130.928F, -0.598968F, -135.126F, 10.5972F, 31.8834F, -18.7928F, 51.9432F));
        data.frameAttack[1].rightLeg = new Polygon(MyUtil.getFloatArray(10.5972F, 31.8834F, 27.858F, -118.798F, 51.6498F, -118.798F, 39.9872F, 48.6777F));
        // Tops out at y 202.159, the highest head point among this type's frames; zombie 1 is
        // taller than zombie 0, whose heads stay below 177.
        data.frameAttack[2].head = new Polygon(MyUtil.getFloatArray(-3.86452F, 146.178F, 20.3939F, 151.309F, 26.4585F, 194.694F, -2.465F, 202.159F, -13.1947F, 180.233F));
        data.frameAttack[2].body = new Polygon(MyUtil.getFloatArray(8.73118F, 31.4169F, 38.1211F, 61.2734F, 29.724F, 148.044F, -20.1923F, 153.175F, -17.3932F, 70.137F));
        // Starts at (-20.1923, 153.175), the body's fourth point, and swings out to x -103.231.
        data.frameAttack[2].leftArm = new Polygon(MyUtil.getFloatArray(-20.1923F, 153.175F, -103.231F, 88.7973F, -94.3669F, 79.4671F, -9.46261F, 132.649F));
        data.frameAttack[2].rightArm = new Polygon(MyUtil.getFloatArray(52.1164F, 133.582F, 29.724F, 148.044F, 33.4561F, 108.857F));
        data.frameAttack[2].leftLeg = new Polygon(MyUtil.getFloatArray(-25.3239F, -130.928F, -3.39801F, -133.26F, 8.73118F, 31.4169F, -17.3932F, 70.137F));
        data.frameAttack[2].rightLeg = new Polygon(MyUtil.getFloatArray(8.73118F, 31.4169F, 29.724F, -119.265F, 47.9178F, -118.332F, 38.1211F, 61.2734F));
        data.frameAttack[3].head = new Polygon(MyUtil.getFloatArray(-6.66356F, 151.309F, 21.3269F, 141.979F, 27.3915F, 187.23F, -1.53198F, 198.426F, -10.3956F, 183.965F));
        data.frameAttack[3].body = new Polygon(MyUtil.getFloatArray(8.26467F, 31.8834F, 35.3221F, 69.6705F, 32.523F, 147.577F, -18.7928F, 146.178F, -15.5272F, 71.07F));
        data.frameAttack[3].leftArm = new Polygon(MyUtil.getFloatArray(-9.92911F, 134.982F, -106.963F, 163.905F, -108.829F, 147.577F, -65.4435F, 121.453F, -11.7951F, 125.651F));
        data.frameAttack[3].rightArm = new Polygon(MyUtil.getFloatArray(78.7073F, 99.9935F, 32.523F, 147.577F, 35.3221F, 118.654F, 74.9752F, 30.4839F));
        data.frameAttack[3].leftLeg = new Polygon(MyUtil.getFloatArray(-24.3908F, -130.461F, -3.39801F, -133.26F, 8.26467F, 31.8834F, -15.5272F, 71.07F, -22.5248F, 38.881F));
        data.frameAttack[3].rightLeg = new Polygon(MyUtil.getFloatArray(8.26467F, 31.8834F, 28.3245F, -118.332F, 49.7838F, -116.466F, 35.3221F, 69.6705F));
        data.frameAttack[4].head = new Polygon(MyUtil.getFloatArray(-8.06308F, 172.302F, 9.19769F, 133.115F, 25.9919F, 133.582F, 30.657F, 176.034F, 25.0589F, 189.563F, -0.598968F, 189.563F));
        data.frameAttack[4].body = new Polygon(MyUtil.getFloatArray(10.5972F, 31.4169F, 37.1881F, 68.271F, 36.7216F, 142.446F, -15.5272F, 141.513F, -13.6612F, 75.2686F));
        // Reaches y 207.29, above this frame's head, so an arm polygon can extend past the top of
        // the head.
        data.frameAttack[4].leftArm = new Polygon(MyUtil.getFloatArray(-8.52959F, 123.785F, -57.5129F, 207.29F, -62.6444F, 187.23F, -60.3119F, 149.443F, -11.7951F, 111.19F));
        data.frameAttack[4].rightArm = new Polygon(MyUtil.getFloatArray(73.1092F, 95.3284F, 36.7216F, 142.446F, 37.1881F, 111.656F, 91.303F, 27.2183F));
        data.frameAttack[4].leftLeg = new Polygon(MyUtil.getFloatArray(-24.3908F, -131.394F, -3.39801F, -132.794F, 10.5972F, 31.4169F, -13.6612F, 75.2686F, -26.2569F, 39.814F));
        data.frameAttack[4].rightLeg = new Polygon(MyUtil.getFloatArray(10.5972F, 31.4169F, 30.657F, -119.731F, 47.4513F, -117.865F, 37.1881F, 68.271F));
        data.frameAttack[5].head = new Polygon(MyUtil.getFloatArray(17.5948F, 121.453F, 31.1235F, 121.919F, 37.1881F, 175.101F, 15.2623F, 182.099F, -1.53198F, 162.039F));
        data.frameAttack[5].body = new Polygon(MyUtil.getFloatArray(10.5972F, 34.2159F, 36.7216F, 62.2064F, 39.0541F, 134.515F, -9.46261F, 133.115F, -19.2593F, 66.8715F));
        data.frameAttack[5].leftArm = new Polygon(MyUtil.getFloatArray(-9.46261F, 133.115F, -23.9243F, 127.051F, -14.1277F, 91.1298F));
        data.frameAttack[5].rightArm = new Polygon(MyUtil.getFloatArray(49.7838F, 137.781F, 39.0541F, 134.515F, 64.2455F, 9.02455F, 75.9082F, 24.4193F));
        data.frameAttack[5].leftLeg = new Polygon(MyUtil.getFloatArray(-28.5894F, -134.66F, -6.19706F, -136.059F, 10.5972F, 34.2159F, -15.9937F, 65.4719F, -27.1899F, 38.881F));
        data.frameAttack[5].rightLeg = new Polygon(MyUtil.getFloatArray(10.5972F, 34.2159F, 28.791F, -117.399F, 51.1833F, -116.466F, 36.7216F, 62.2064F));
        data.frameAttack[6].head = new Polygon(MyUtil.getFloatArray(38.206F, 173.15F, 9.36733F, 169.758F, 4.27816F, 134.133F, 20.818F, 109.536F, 43.2951F, 153.642F));
        data.frameAttack[6].body = new Polygon(MyUtil.getFloatArray(9.36733F, 31.9258F, 39.0542F, 48.0415F, 42.4469F, 130.741F, -10.1412F, 132.437F, -22.44F, 47.6174F));
        data.frameAttack[6].leftArm = new Polygon(MyUtil.getFloatArray(-10.1412F, 132.437F, -35.587F, 75.1838F, -22.44F, 47.6174F));
        data.frameAttack[6].rightArm = new Polygon(MyUtil.getFloatArray(53.0494F, 121.41F, 42.4469F, 130.741F, 33.1168F, 95.1163F, 49.6566F, 9.02454F, 55.594F, 11.9932F));
        data.frameAttack[6].leftLeg = new Polygon(MyUtil.getFloatArray(-27.5292F, -133.048F, -5.05199F, -133.472F, 9.36733F, 31.9258F, -22.44F, 47.6174F));
        data.frameAttack[6].rightLeg = new Polygon(MyUtil.getFloatArray(9.36733F, 31.9258F, 27.1794F, -121.173F, 50.5048F, -116.932F, 39.0542F, 48.0415F));

        // Walk frames 0 to 7 follow, so NUM_ZOMBIE_WALK[1] must be at least 8.
        data.frameWalk = new Frame[ResourcePath.NUM_ZOMBIE_WALK[zombieId]];
        i = 0;
        while (i < data.frameWalk.length) {
            data.frameWalk[i] = data.new Frame();
            i++;
        }

        // Five points listed from the top of the head downward; the order only needs to trace the
        // outline.
        data.frameWalk[0].head = new Polygon(MyUtil.getFloatArray(21.2421F, 185.449F, -5.47608F, 185.873F, -11.8375F, 158.307F, 2.15767F, 126.924F, 26.3312F, 140.495F));
        data.frameWalk[0].body = new Polygon(MyUtil.getFloatArray(10.2155F, 24.7162F, 35.2373F, 52.2825F, 36.5096F, 137.526F, -18.6231F, 137.95F, -13.958F, 62.0367F));
        data.frameWalk[0].leftArm = new Polygon(MyUtil.getFloatArray(-18.6231F, 137.95F, -41.9485F, 105.295F, -50.0063F, 41.6801F, -36.4352F, 40.4078F, -15.2303F, 131.589F));
        data.frameWalk[0].rightArm = new Polygon(MyUtil.getFloatArray(55.594F, 66.7018F, 69.5892F, 74.3356F, 36.5096F, 137.526F, 22.5144F, 117.594F));
        data.frameWalk[0].leftLeg = new Polygon(MyUtil.getFloatArray(-29.2255F, -129.231F, -2.0833F, -129.655F, 10.2155F, 24.7162F, -13.958F, 62.0367F, -23.2882F, 31.0776F));
        data.frameWalk[0].rightLeg = new Polygon(MyUtil.getFloatArray(10.2155F, 24.7162F, 28.8758F, -107.178F, 49.6566F, -105.906F, 39.0542F, 58.644F));
        data.frameWalk[1].head = new Polygon(MyUtil.getFloatArray(-1.65921F, 141.343F, 20.818F, 142.615F, 27.6035F, 184.177F, 20.3939F, 194.355F, -4.20379F, 196.476F, -12.6857F, 179.088F));
        data.frameWalk[1].body = new Polygon(MyUtil.getFloatArray(9.79143F, 28.9571F, 36.5096F, 52.2825F, 34.8132F, 143.463F, -19.8954F, 144.736F, -17.7749F, 62.4608F));
        data.frameWalk[1].leftArm = new Polygon(MyUtil.getFloatArray(-19.8954F, 144.736F, -44.069F, 109.96F, -50.4304F, 42.5282F, -13.1098F, 125.227F));
        data.frameWalk[1].rightArm = new Polygon(MyUtil.getFloatArray(72.982F, 112.504F, 34.8132F, 143.463F, 36.0855F, 111.656F, 67.8928F, 83.6657F));
        data.frameWalk[1].leftLeg = new Polygon(MyUtil.getFloatArray(-27.0202F, -152.938F, 0.970193F, -153.871F, 9.79143F, 28.9571F, -17.7749F, 62.4608F, -24.6877F, 27.1335F));
        data.frameWalk[1].rightLeg = new Polygon(MyUtil.getFloatArray(9.79143F, 28.9571F, 26.1616F, -124.015F, 49.487F, -120.749F, 40.6233F, 56.99F));
        data.frameWalk[2].head = new Polygon(MyUtil.getFloatArray(-2.29536F, 145.16F, 23.3625F, 145.626F, 25.6951F, 193.677F, -3.22837F, 198.808F, -13.958F, 181.081F));
        data.frameWalk[2].body = new Polygon(MyUtil.getFloatArray(8.43431F, 31.3321F, 33.1592F, 60.722F, 36.4247F, 145.16F, -19.0896F, 146.093F, -17.2236F, 65.8536F));
        data.frameWalk[2].leftArm = new Polygon(MyUtil.getFloatArray(-19.0896F, 146.093F, -45.214F, 116.236F, -50.8121F, 46.7268F, -13.025F, 127.899F));
        data.frameWalk[2].rightArm = new Polygon(MyUtil.getFloatArray(77.0109F, 110.638F, 36.4247F, 145.16F, 35.4917F, 114.37F, 75.1449F, 92.4445F));
        data.frameWalk[2].leftLeg = new Polygon(MyUtil.getFloatArray(-22.3552F, -133.812F, -5.0944F, -134.278F, 8.43431F, 31.3321F, -17.2236F, 65.8536F, -27.4868F, 30.8656F));
        data.frameWalk[2].rightLeg = new Polygon(MyUtil.getFloatArray(8.43431F, 31.3321F, 21.963F, -145.474F, 48.5539F, -143.608F, 36.4247F, 69.1192F));
        // A four-point head here against five or six in the frames before it.
        data.frameWalk[3].head = new Polygon(MyUtil.getFloatArray(-4.62789F, 140.495F, 25.2286F, 140.495F, 24.2956F, 195.076F, -10.226F, 193.677F));
        data.frameWalk[3].body = new Polygon(MyUtil.getFloatArray(6.10177F, 29.9326F, 30.3602F, 59.789F, 34.5587F, 144.227F, -24.6877F, 140.961F, -16.7571F, 63.9876F));
        data.frameWalk[3].leftArm = new Polygon(MyUtil.getFloatArray(-24.6877F, 140.961F, -46.147F, 110.172F, -49.8791F, 38.3297F, -14.8911F, 127.899F));
        data.frameWalk[3].rightArm = new Polygon(MyUtil.getFloatArray(78.4104F, 110.172F, 34.5587F, 144.227F, 28.9606F, 118.102F, 71.8793F, 93.8441F));
        data.frameWalk[3].leftLeg = new Polygon(MyUtil.getFloatArray(-26.5537F, -111.419F, -4.62789F, -112.352F, 6.10177F, 29.9326F, -16.7571F, 63.9876F, -26.0872F, 35.0641F));
        data.frameWalk[3].rightLeg = new Polygon(MyUtil.getFloatArray(19.164F, -138.477F, 49.487F, -135.678F, 36.8913F, 67.2531F, 10.3003F, 32.7316F));
        data.frameWalk[4].head = new Polygon(MyUtil.getFloatArray(-6.49392F, 136.763F, 23.8291F, 136.296F, 23.8291F, 189.945F, -9.29297F, 188.079F));
        data.frameWalk[4].body = new Polygon(MyUtil.getFloatArray(7.5013F, 25.2675F, 35.4917F, 57.923F, 36.4247F, 139.562F, -20.9557F, 138.162F, -15.3576F, 59.3225F));
        data.frameWalk[4].leftArm = new Polygon(MyUtil.getFloatArray(-20.9557F, 138.162F, -45.6805F, 106.44F, -47.0801F, 35.5306F, -12.092F, 126.5F));
        data.frameWalk[4].rightArm = new Polygon(MyUtil.getFloatArray(81.2094F, 99.9086F, 36.4247F, 139.562F, 24.7621F, 111.571F, 65.3482F, 79.3823F));
        data.frameWalk[4].leftLeg = new Polygon(MyUtil.getFloatArray(-28.4198F, -107.687F, -3.69488F, -108.154F, 7.5013F, 25.2675F, -15.3576F, 59.3225F, -27.9533F, 23.4014F));
        data.frameWalk[4].rightLeg = new Polygon(MyUtil.getFloatArray(17.2979F, -134.278F, 48.5539F, -132.879F, 35.4917F, 57.923F, 7.5013F, 25.2675F));
        data.frameWalk[5].head = new Polygon(MyUtil.getFloatArray(-1.36234F, 139.095F, 25.6951F, 139.095F, 30.3602F, 193.21F, -9.29297F, 190.878F));
        data.frameWalk[5].body = new Polygon(MyUtil.getFloatArray(11.2334F, 26.2005F, 37.3578F, 55.5905F, 37.8243F, 141.894F, -16.7571F, 141.894F, -15.3576F, 61.655F));
        data.frameWalk[5].leftArm = new Polygon(MyUtil.getFloatArray(-16.7571F, 141.894F, -41.482F, 105.973F, -46.6136F, 36.4637F, -7.89345F, 132.098F));
        data.frameWalk[5].rightArm = new Polygon(MyUtil.getFloatArray(73.7453F, 98.5091F, 37.8243F, 141.894F, 27.5611F, 116.703F, 62.5492F, 72.3847F));
        data.frameWalk[5].leftLeg = new Polygon(MyUtil.getFloatArray(-23.2882F, -138.477F, 0.0371786F, -141.276F, 11.2334F, 26.2005F, -15.3576F, 61.655F, -22.8217F, 35.5306F));
        data.frameWalk[5].rightLeg = new Polygon(MyUtil.getFloatArray(11.2334F, 26.2005F, 22.896F, -153.405F, 44.3554F, -156.204F, 42.4893F, 61.655F));
        data.frameWalk[6].head = new Polygon(MyUtil.getFloatArray(-7.28696F, 140.728F, 29.1006F, 139.329F, 26.3016F, 195.776F, -8.21997F, 196.242F));
        data.frameWalk[6].body = new Polygon(MyUtil.getFloatArray(9.0408F, 26.4337F, 36.0982F, 63.2878F, 36.5647F, 146.793F, -23.1482F, 145.393F, -16.1506F, 57.2232F));
        data.frameWalk[6].leftArm = new Polygon(MyUtil.getFloatArray(-23.1482F, 145.393F, -52.0717F, 45.5605F, -42.275F, 45.094F, -15.2176F, 133.73F));
        data.frameWalk[6].rightArm = new Polygon(MyUtil.getFloatArray(69.6868F, 82.8811F, 36.5647F, 146.793F, 26.3016F, 119.269F, 55.225F, 65.6204F));
        data.frameWalk[6].leftLeg = new Polygon(MyUtil.getFloatArray(-32.0118F, -143.841F, -1.22236F, -140.576F, 9.0408F, 26.4337F, -16.1506F, 57.2232F, -21.7487F, 39.9625F));
        data.frameWalk[6].rightLeg = new Polygon(MyUtil.getFloatArray(9.0408F, 26.4337F, 23.036F, -134.511F, 44.9619F, -134.045F, 42.6293F, 67.4864F));
        data.frameWalk[7].head = new Polygon(MyUtil.getFloatArray(-5.88743F, 136.996F, 23.969F, 136.063F, 26.3016F, 189.245F, -9.15299F, 190.644F));
        data.frameWalk[7].body = new Polygon(MyUtil.getFloatArray(7.17477F, 25.0342F, 33.7657F, 58.1562F, 34.2322F, 139.329F, -18.9496F, 139.795F, -14.7511F, 60.0223F));
        data.frameWalk[7].leftArm = new Polygon(MyUtil.getFloatArray(-18.9496F, 139.795F, -41.342F, 107.606F, -50.2056F, 41.8285F, -8.68648F, 119.269F));
        data.frameWalk[7].rightArm = new Polygon(MyUtil.getFloatArray(68.7537F, 74.484F, 34.2322F, 139.329F, 18.8375F, 120.668F, 53.8255F, 62.3548F));
        data.frameWalk[7].leftLeg = new Polygon(MyUtil.getFloatArray(-35.2774F, -144.308F, -7.28696F, -148.04F, 7.17477F, 25.0342F, -14.7511F, 60.0223F, -25.4807F, 33.4314F));
        data.frameWalk[7].rightLeg = new Polygon(MyUtil.getFloatArray(26.7681F, -116.784F, 55.225F, -114.918F, 38.8973F, 66.5534F, 7.17477F, 25.0342F));

        // Zombie 2
        zombieId = 2;
        // Type 2 is ZOMBIE_ENLISTED; attack frames 0 to 6 follow, so its attack count must be at
        // least 7.
        data = zombieInstances[zombieId];
        data.frameAttack = new Frame[ResourcePath.NUM_ZOMBIE_ATTACK[zombieId]];
        i = 0;
        while (i < data.frameAttack.length) {
            data.frameAttack[i] = data.new Frame();
            i++;
        }

        // This type sits lower than types 0 and 1: its heads top out around y 137 to 138, against
        // about 176 and 202.
        data.frameAttack[0].head = new Polygon(MyUtil.getFloatArray(-8.19578F, 89.3932F, 6.84041F, 107.899F, 2.21389F, 136.429F, -17.8344F, 136.044F, -24.3886F, 106.743F));
        // (6.84041, 107.899) and (-24.3886, 106.743) belong to the head, the body and one arm
        // each, and (-0.0993706, -10.077) closes both legs, so most parts in this frame meet at
        // shared corners.
        data.frameAttack[0].body = new Polygon(MyUtil.getFloatArray(-0.0993706F, -10.077F, 30.7441F, 5.34477F, 19.9489F, 50.0678F, 6.84041F, 107.899F, -24.3886F, 106.743F, -37.8826F, 60.4775F, -29.0151F, 3.41706F));
        data.frameAttack[0].leftArm = new Polygon(MyUtil.getFloatArray(-24.3886F, 106.743F, -76.8225F, 58.9353F, -77.9791F, 16.9111F, -37.8826F, 60.4775F));
        data.frameAttack[0].rightArm = new Polygon(MyUtil.getFloatArray(32.6718F, 85.1522F, 6.84041F, 107.899F, 1.82835F, 47.7545F, 33.0573F, 57.0076F));
        data.frameAttack[0].leftLeg = new Polygon(MyUtil.getFloatArray(-29.0151F, 3.41706F, -38.2681F, -33.2095F, -32.8705F, -133.836F, -14.3645F, -137.692F, -0.0993706F, -10.077F));
        data.frameAttack[0].rightLeg = new Polygon(MyUtil.getFloatArray(16.0934F, -113.403F, 34.5995F, -110.704F, 30.7441F, 5.34477F, -0.0993706F, -10.077F));
        data.frameAttack[1].head = new Polygon(MyUtil.getFloatArray(-0.870457F, 82.839F, 15.3224F, 104.429F, 11.8525F, 130.646F, -10.8946F, 131.032F, -13.2078F, 105.2F));
        data.frameAttack[1].body = new Polygon(MyUtil.getFloatArray(-1.64154F, -9.69141F, 30.7441F, -1.59501F, 15.3224F, 104.429F, -13.2078F, 105.2F, -35.5693F, 55.8509F, -26.7019F, 3.03151F));
        data.frameAttack[1].leftArm = new Polygon(MyUtil.getFloatArray(-13.2078F, 105.2F, -67.5694F, 62.7907F, -71.4249F, 25.7786F, -35.5693F, 55.8509F));
        data.frameAttack[1].rightArm = new Polygon(MyUtil.getFloatArray(88.5756F, 122.935F, 87.4189F, 137.586F, 15.3224F, 104.429F, 24.5754F, 40.8147F));
        data.frameAttack[1].leftLeg = new Polygon(MyUtil.getFloatArray(-26.7019F, 3.03151F, -39.4248F, -34.3662F, -32.485F, -138.463F, -12.4368F, -137.306F, -1.256F, -12.0047F));
        data.frameAttack[1].rightLeg = new Polygon(MyUtil.getFloatArray(15.7079F, -114.945F, 35.7561F, -114.945F, 30.7441F, -1.59501F, -1.256F, -12.0047F));
        data.frameAttack[2].head = new Polygon(MyUtil.getFloatArray(2.98497F, 87.851F, 20.72F, 106.743F, 19.1778F, 132.574F, -3.56926F, 135.658F, -8.96686F, 115.225F));
        data.frameAttack[2].body = new Polygon(MyUtil.getFloatArray(-0.484914F, -10.077F, 31.9007F, 2.64597F, 20.72F, 106.743F, -8.96686F, 115.225F, -35.1838F, 70.116F, -29.4007F, 9.2002F));
        // Passes through two body points, (-35.1838, 70.116) and (-8.96686, 115.225), so this arm
        // shares a whole edge with the body instead of a single corner.
        data.frameAttack[2].leftArm = new Polygon(MyUtil.getFloatArray(-101.883F, 28.0918F, -35.1838F, 70.116F, -8.96686F, 115.225F, -109.208F, 40.0437F));
        // A three-point arm whose corner (20.72, 106.743) is also on the head and the body.
        data.frameAttack[2].rightArm = new Polygon(MyUtil.getFloatArray(42.3104F, 76.2847F, 20.72F, 106.743F, 27.6597F, 35.8027F));
        data.frameAttack[2].leftLeg = new Polygon(MyUtil.getFloatArray(-29.4007F, 9.2002F, -39.4248F, -31.6674F, -33.6416F, -139.234F, -12.0512F, -131.909F, -0.484914F, -10.077F));
        data.frameAttack[2].rightLeg = new Polygon(MyUtil.getFloatArray(-0.484914F, -10.077F, 16.0934F, -102.607F, 36.1417F, -102.607F, 31.9007F, 2.64597F));
        data.frameAttack[3].head = new Polygon(MyUtil.getFloatArray(1.82835F, 88.2366F, 22.6477F, 107.514F, 20.72F, 134.116F, -0.484914F, 136.815F, -8.19578F, 115.996F));
        data.frameAttack[3].body = new Polygon(MyUtil.getFloatArray(-1.256F, -7.37815F, 29.973F, -0.823919F, 22.6477F, 107.514F, -8.19578F, 115.996F, -35.1838F, 72.0437F, -25.9308F, 6.5014F));
        data.frameAttack[3].leftArm = new Polygon(MyUtil.getFloatArray(-61.0152F, 178.068F, -79.9068F, 160.333F, -30.9428F, 74.7425F, -17.8344F, 94.4053F));
        data.frameAttack[3].rightArm = new Polygon(MyUtil.getFloatArray(56.1899F, 42.3569F, 22.6477F, 107.514F, 32.2863F, -6.60707F));
        data.frameAttack[3].leftLeg = new Polygon(MyUtil.getFloatArray(-30.5573F, 7.27249F, -40.1959F, -32.0529F, -32.0995F, -138.077F, -12.0512F, -130.752F, -1.256F, -7.37815F));
        data.frameAttack[3].rightLeg = new Polygon(MyUtil.getFloatArray(-1.256F, -7.37815F, 15.7079F, -114.559F, 35.3706F, -114.559F, 29.973F, -0.823919F));
        data.frameAttack[4].head = new Polygon(MyUtil.getFloatArray(-2.02709F, 88.2366F, 12.6236F, 110.598F, 6.84041F, 137.201F, -14.3645F, 138.357F, -17.0633F, 114.068F));
        data.frameAttack[4].body = new Polygon(MyUtil.getFloatArray(-0.870457F, -15.8601F, 32.6718F, -4.67935F, 28.8164F, 94.4053F, 12.6236F, 110.598F, -31.7139F, 99.0318F, -30.1717F, -3.52272F));
        data.frameAttack[4].leftArm = new Polygon(MyUtil.getFloatArray(-31.7139F, 99.0318F, -66.0273F, 48.9112F, -36.3404F, 4.18814F, -22.0753F, 85.1522F));
        data.frameAttack[4].rightArm = new Polygon(MyUtil.getFloatArray(96.2864F, 23.0798F, 28.8164F, 94.4053F, 24.5754F, 68.5739F, 89.3466F, 7.27249F));
        data.frameAttack[4].leftLeg = new Polygon(MyUtil.getFloatArray(-30.1717F, -3.52272F, -40.1959F, -41.306F, -32.8705F, -144.246F, -10.8946F, -133.836F, -0.870457F, -15.8601F));
        data.frameAttack[4].rightLeg = new Polygon(MyUtil.getFloatArray(-0.870457F, -15.8601F, 16.479F, -138.463F, 38.0694F, -134.993F, 32.6718F, -4.67935F));
        data.frameAttack[5].head = new Polygon(MyUtil.getFloatArray(-0.484914F, 87.851F, 14.1657F, 106.743F, 9.53921F, 133.731F, -10.8946F, 133.345F, -13.9789F, 112.526F));
        data.frameAttack[5].body = new Polygon(MyUtil.getFloatArray(-0.484914F, -20.8722F, 31.5152F, -9.69141F, 29.973F, 91.7065F, 14.1657F, 106.743F, -13.9789F, 112.526F, -34.4127F, 87.851F, -29.4007F, -5.06489F));
        data.frameAttack[5].leftArm = new Polygon(MyUtil.getFloatArray(-34.4127F, 87.851F, -86.0755F, 15.3689F, -67.5694F, 0.332711F, -27.4729F, 77.0558F));
        data.frameAttack[5].rightArm = new Polygon(MyUtil.getFloatArray(91.6599F, 15.7544F, 29.973F, 91.7065F, 24.9609F, 68.9594F, 85.8768F, 3.41706F));
        data.frameAttack[5].leftLeg = new Polygon(MyUtil.getFloatArray(-29.4007F, -5.06489F, -40.5814F, -45.9325F, -33.6416F, -140.776F, -11.6657F, -132.68F, -0.484914F, -20.8722F));
        data.frameAttack[5].rightLeg = new Polygon(MyUtil.getFloatArray(-0.484914F, -20.8722F, 13.7802F, -140.391F, 34.214F, -150.029F, 31.5152F, -9.69141F));
        data.frameAttack[6].head = new Polygon(MyUtil.getFloatArray(-0.484914F, 87.4655F, 16.8645F, 106.357F, 8.76812F, 134.502F, -11.2801F, 135.658F, -15.9066F, 106.357F));
        data.frameAttack[6].body = new Polygon(MyUtil.getFloatArray(-2.02709F, -19.7155F, 32.6718F, -12.3902F, 28.0453F, 92.8631F, 16.8645F, 106.357F, -27.8585F, 97.8751F, -29.0151F, 1.87488F));
        data.frameAttack[6].leftArm = new Polygon(MyUtil.getFloatArray(-27.8585F, 97.8751F, -69.1116F, 42.3569F, -69.4971F, -8.92033F, -50.6055F, 4.57369F, -24.7741F, 83.2245F));
        data.frameAttack[6].rightArm = new Polygon(MyUtil.getFloatArray(69.2984F, 29.634F, 36.5272F, 89.3932F, 16.479F, 94.0197F, 60.0454F, 10.7424F));
        data.frameAttack[6].leftLeg = new Polygon(MyUtil.getFloatArray(-29.0151F, 1.87488F, -39.8103F, -41.306F, -32.8705F, -141.547F, -12.4368F, -132.294F, -2.02709F, -19.7155F));
        data.frameAttack[6].rightLeg = new Polygon(MyUtil.getFloatArray(-2.02709F, -19.7155F, 15.7079F, -142.318F, 36.9128F, -152.728F, 32.6718F, -12.3902F));

        // Walk frames 0 to 7 follow, so NUM_ZOMBIE_WALK[2] must be at least 8.
        data.frameWalk = new Frame[ResourcePath.NUM_ZOMBIE_WALK[zombieId]];
        i = 0;
        while (i < data.frameWalk.length) {
            data.frameWalk[i] = data.new Frame();
            i++;
        }

        // The walk head tops out at y 121.779, lower than in the attack frames, so the figure's
        // height changes between animations.
        data.frameWalk[0].head = new Polygon(MyUtil.getFloatArray(-12.0512F, 75.1281F, 0.286173F, 95.5619F, -10.1235F, 121.779F, -29.7862F, 115.61F, -26.7019F, 90.9354F));
        data.frameWalk[0].body = new Polygon(MyUtil.getFloatArray(-22.8464F, -19.7155F, 34.5995F, -20.1011F, 18.4067F, 85.5378F, 0.286173F, 95.5619F, -26.7019F, 90.9354F, -43.2802F, 69.3449F));
        data.frameWalk[0].leftArm = new Polygon(MyUtil.getFloatArray(-43.2802F, 69.3449F, -68.7261F, 24.6219F, -54.461F, -10.077F, -31.3284F, 56.2365F));
        data.frameWalk[0].rightArm = new Polygon(MyUtil.getFloatArray(46.5514F, 51.9955F, 18.4067F, 85.5378F, 19.9489F, 38.887F));
        data.frameWalk[0].leftLeg = new Polygon(MyUtil.getFloatArray(-22.8464F, -19.7155F, -36.726F, -39.7638F, -30.9428F, -148.101F, -12.0512F, -150.029F, 0.286173F, -20.1011F));
        data.frameWalk[0].rightLeg = new Polygon(MyUtil.getFloatArray(0.286173F, -20.1011F, 19.1778F, -126.897F, 38.4549F, -126.897F, 34.5995F, -20.1011F));
        data.frameWalk[1].head = new Polygon(MyUtil.getFloatArray(-10.8946F, 70.116F, 7.22595F, 92.4775F, -3.56926F, 117.152F, -23.6175F, 115.61F, -25.5452F, 92.4775F));
        data.frameWalk[1].body = new Polygon(MyUtil.getFloatArray(2.59943F, -24.3421F, 35.3706F, -13.1613F, 7.22595F, 92.4775F, -25.5452F, 92.4775F, -43.6658F, 72.0437F, -24.003F, -10.077F));
        data.frameWalk[1].leftArm = new Polygon(MyUtil.getFloatArray(-43.6658F, 72.0437F, -69.4971F, 28.4774F, -60.2441F, -17.7878F, -46.7501F, -12.3902F, -37.1115F, 68.9594F));
        data.frameWalk[1].rightArm = new Polygon(MyUtil.getFloatArray(51.5634F, 41.9714F, 29.2019F, 78.9835F, 7.22595F, 92.4775F, 17.2501F, 4.18814F));
        data.frameWalk[1].leftLeg = new Polygon(MyUtil.getFloatArray(-24.003F, -10.077F, -39.4248F, -43.6192F, -31.7139F, -151.957F, -8.58132F, -146.174F, 2.59943F, -24.3421F));
        data.frameWalk[1].rightLeg = new Polygon(MyUtil.getFloatArray(2.59943F, -24.3421F, 18.4067F, -130.366F, 39.6116F, -131.909F, 35.3706F, -13.1613F));
        data.frameWalk[2].head = new Polygon(MyUtil.getFloatArray(1.05726F, 73.9715F, 18.0212F, 93.6342F, 11.4669F, 117.923F, -4.72589F, 121.393F, -14.3645F, 96.333F));
        data.frameWalk[2].body = new Polygon(MyUtil.getFloatArray(2.98497F, -20.4866F, 32.6718F, -10.848F, 18.0212F, 93.6342F, -14.3645F, 96.333F, -30.1717F, 77.0558F, -25.5452F, -3.90826F));
        data.frameWalk[2].leftArm = new Polygon(MyUtil.getFloatArray(-30.1717F, 77.0558F, -62.9429F, 46.5979F, -54.8465F, 12.6701F, -19.3765F, 66.6461F));
        data.frameWalk[2].rightArm = new Polygon(MyUtil.getFloatArray(57.3466F, 40.4292F, 18.0212F, 93.6342F, 8.76812F, 55.0798F, 46.5514F, 0.332711F));
        data.frameWalk[2].leftLeg = new Polygon(MyUtil.getFloatArray(-25.5452F, -3.90826F, -35.5693F, -44.3903F, -30.5573F, -148.873F, -8.96686F, -141.933F, 2.98497F, -20.4866F));
        data.frameWalk[2].rightLeg = new Polygon(MyUtil.getFloatArray(2.98497F, -20.4866F, 23.0332F, -143.089F, 42.6959F, -139.234F, 32.6718F, -10.848F));
        data.frameWalk[3].head = new Polygon(MyUtil.getFloatArray(11.0814F, 79.7546F, 30.3585F, 100.188F, 27.6597F, 119.08F, 6.84041F, 123.321F, -1.256F, 100.574F));
        data.frameWalk[3].body = new Polygon(MyUtil.getFloatArray(1.82835F, -18.5589F, 33.0573F, -8.53478F, 38.0694F, 82.0679F, 25.732F, 95.1763F, -1.256F, 100.574F, -21.6898F, 84.7667F, -25.9308F, 1.1038F));
        data.frameWalk[3].leftArm = new Polygon(MyUtil.getFloatArray(-21.6898F, 84.7667F, -49.8344F, 58.9353F, -25.1597F, 44.6702F));
        data.frameWalk[3].rightArm = new Polygon(MyUtil.getFloatArray(61.9731F, 31.9473F, 38.0694F, 82.0679F, 42.6959F, -10.4625F));
        data.frameWalk[3].leftLeg = new Polygon(MyUtil.getFloatArray(-25.9308F, 1.1038F, -36.726F, -40.5349F, -30.1717F, -136.535F, -10.509F, -128.439F, 1.82835F, -18.5589F));
        data.frameWalk[3].rightLeg = new Polygon(MyUtil.getFloatArray(1.82835F, -18.5589F, 19.5633F, -134.993F, 39.9971F, -135.378F, 33.0573F, -8.53478F));
        data.frameWalk[4].head = new Polygon(MyUtil.getFloatArray(16.479F, 75.5136F, 33.4429F, 91.7065F, 35.7561F, 115.225F, 15.3224F, 121.393F, 5.68378F, 100.188F));
        data.frameWalk[4].body = new Polygon(MyUtil.getFloatArray(0.671716F, -24.7276F, 34.214F, -19.33F, 33.4429F, 91.7065F, -0.0993706F, 95.5619F, -20.9187F, 80.1402F, -26.7019F, -2.36609F));
        data.frameWalk[4].leftArm = new Polygon(MyUtil.getFloatArray(-20.9187F, 80.1402F, -45.979F, 64.7184F, -18.991F, 50.8389F));
        data.frameWalk[4].rightArm = new Polygon(MyUtil.getFloatArray(62.3586F, 26.9352F, 33.4429F, 91.7065F, 39.9971F, -17.7878F));
        data.frameWalk[4].leftLeg = new Polygon(MyUtil.getFloatArray(-26.7019F, -2.36609F, -35.9549F, -44.7758F, -29.7862F, -125.354F, -8.96686F, -121.884F, -0.870457F, -22.7999F));
        data.frameWalk[4].rightLeg = new Polygon(MyUtil.getFloatArray(0.671716F, -24.7276F, 18.0212F, -147.716F, 39.226F, -143.089F, 34.214F, -19.33F));
        data.frameWalk[5].head = new Polygon(MyUtil.getFloatArray(13.0091F, 74.357F, 33.8284F, 92.4775F, 29.973F, 118.694F, 9.15367F, 121.393F, 2.59943F, 100.188F));
        data.frameWalk[5].body = new Polygon(MyUtil.getFloatArray(3.37052F, -22.4143F, 28.0453F, -14.3179F, 33.8284F, 92.4775F, 2.59943F, 100.188F, -19.7621F, 86.6944F, -25.9308F, -5.45044F));
        data.frameWalk[5].leftArm = new Polygon(MyUtil.getFloatArray(-19.7621F, 86.6944F, -53.6899F, 51.9955F, -44.0513F, 35.4171F, -11.2801F, 63.1763F));
        data.frameWalk[5].rightArm = new Polygon(MyUtil.getFloatArray(61.202F, 28.8629F, 33.8284F, 92.4775F, 32.6718F, -23.571F));
        data.frameWalk[5].leftLeg = new Polygon(MyUtil.getFloatArray(-25.9308F, -5.45044F, -39.8103F, -43.2337F, -32.8705F, -138.848F, -6.26806F, -127.668F, 3.37052F, -22.4143F));
        data.frameWalk[5].rightLeg = new Polygon(MyUtil.getFloatArray(3.37052F, -22.4143F, 19.5633F, -151.186F, 40.7682F, -153.499F, 28.0453F, -14.3179F));
        data.frameWalk[6].head = new Polygon(MyUtil.getFloatArray(3.37052F, 72.0437F, 24.9609F, 90.9354F, 18.7922F, 120.622F, -6.6536F, 121.779F, -11.6657F, 92.8631F));
        data.frameWalk[6].body = new Polygon(MyUtil.getFloatArray(1.82835F, -23.1854F, 34.5995F, -18.9444F, 31.1296F, 90.5498F, -30.1717F, 88.6221F, -27.0874F, -6.60707F));
        data.frameWalk[6].leftArm = new Polygon(MyUtil.getFloatArray(-21.6898F, 81.2968F, -66.0273F, 53.1521F, -65.6417F, 19.9954F, -13.5934F, 69.7305F));
        data.frameWalk[6].rightArm = new Polygon(MyUtil.getFloatArray(57.3466F, 33.4894F, 34.9851F, 83.9956F, 19.9489F, -8.92033F));
        data.frameWalk[6].leftLeg = new Polygon(MyUtil.getFloatArray(-27.0874F, -6.60707F, -38.2681F, -41.6915F, -30.1717F, -145.788F, -8.96686F, -128.824F, 1.82835F, -23.1854F));
        data.frameWalk[6].rightLeg = new Polygon(MyUtil.getFloatArray(1.82835F, -23.1854F, 16.8645F, -144.632F, 40.3827F, -148.101F, 34.5995F, -18.9444F));
        data.frameWalk[7].head = new Polygon(MyUtil.getFloatArray(-3.56926F, 72.4293F, 15.3224F, 92.8631F, 7.61149F, 123.321F, -17.4488F, 121.008F, -18.6054F, 94.0197F));
        // Five points where frame 6 used five too, but here the body's first point (-25.9308,
        // -20.1011) lies well left of the legs' top.
        data.frameWalk[7].body = new Polygon(MyUtil.getFloatArray(-25.9308F, -20.1011F, 38.0694F, -25.4987F, 15.3224F, 92.8631F, -18.6054F, 94.0197F, -37.4971F, 75.1281F));
        data.frameWalk[7].leftArm = new Polygon(MyUtil.getFloatArray(-37.4971F, 75.1281F, -75.6658F, 39.2726F, -77.5936F, 5.73032F, -25.1597F, 57.7786F));
        data.frameWalk[7].rightArm = new Polygon(MyUtil.getFloatArray(36.5272F, 70.8871F, 15.3224F, 92.8631F, 9.15367F, 23.0798F, 44.2381F, 34.6461F));
        data.frameWalk[7].leftLeg = new Polygon(MyUtil.getFloatArray(-22.4609F, -5.83598F, -37.4971F, -38.9927F, -30.1717F, -136.921F, -5.88252F, -126.511F, -0.0993706F, -14.3179F));
        data.frameWalk[7].rightLeg = new Polygon(MyUtil.getFloatArray(-0.0993706F, -14.3179F, 24.1898F, -137.692F, 40.7682F, -132.294F, 38.0694F, -25.4987F, 14.1657F, -5.06489F));


        // Zombie 3
        zombieId = 3;
        // Type 3 is ZOMBIE_DOG; it writes only attack frames 0 to 3 and walk frames 0 to 4, so its
        // counts must be at least 4 and 5.
        data = zombieInstances[zombieId];
        data.frameAttack = new Frame[ResourcePath.NUM_ZOMBIE_ATTACK[zombieId]];
        i = 0;
        while (i < data.frameAttack.length) {
            data.frameAttack[i] = data.new Frame();
            i++;
        }

        // Unlike the upright types, this type's x values are all positive, from about 9 to 93, so
        // its origin lies near the left edge of the figure rather than at its centre.
        data.frameAttack[0].head = new Polygon(MyUtil.getFloatArray(28.4596F, 1.03846F, 70.8694F, 0.337471F, 68.0654F, 44.1492F, 23.9032F, 42.3967F));
        // Six points, three of them near y -51; each leg ends or starts on one of them, so both
        // legs hang from the body's lower edge.
        data.frameAttack[0].body = new Polygon(MyUtil.getFloatArray(36.521F, -50.8346F, 62.107F, -50.8346F, 81.0337F, -51.8861F, 69.8179F, 17.8622F, 25.6557F, 14.7077F, 17.2438F, -34.0109F));
        // A three-point arm starting at (25.6557, 14.7077), the body's fifth point.
        data.frameAttack[0].leftArm = new Polygon(MyUtil.getFloatArray(25.6557F, 14.7077F, 15.1408F, -6.32191F, 17.9448F, -33.3099F));
        data.frameAttack[0].rightArm = new Polygon(MyUtil.getFloatArray(82.0852F, -7.72389F, 69.8179F, 17.8622F, 81.0337F, -51.8861F));
        data.frameAttack[0].leftLeg = new Polygon(MyUtil.getFloatArray(17.2438F, -34.0109F, 22.1507F, -108.316F, 36.8715F, -107.615F, 36.521F, -50.8346F));
        data.frameAttack[0].rightLeg = new Polygon(MyUtil.getFloatArray(62.107F, -50.8346F, 68.7664F, -124.438F, 85.5901F, -123.737F, 81.0337F, -51.8861F));
        data.frameAttack[1].head = new Polygon(MyUtil.getFloatArray(44.2318F, 70.0857F, 72.9723F, 114.949F, 28.8101F, 139.484F, 30.5626F, 78.4976F));
        data.frameAttack[1].body = new Polygon(MyUtil.getFloatArray(48.4378F, -23.1456F, 79.6317F, -2.11599F, 63.509F, 99.8777F, 30.5626F, 78.4976F, 16.5428F, 37.4898F));
        data.frameAttack[1].leftArm = new Polygon(MyUtil.getFloatArray(16.5428F, 37.4898F, 15.4913F, -31.207F, 29.5111F, -29.805F, 33.016F, 29.4285F));
        data.frameAttack[1].rightArm = new Polygon(MyUtil.getFloatArray(91.5485F, 22.0681F, 67.7149F, 73.9412F, 79.6317F, -2.11599F));
        data.frameAttack[1].leftLeg = new Polygon(MyUtil.getFloatArray(24.6042F, -83.0801F, 40.0259F, -87.6365F, 42.1289F, 19.6146F, 26.3566F, 10.5018F));
        data.frameAttack[1].rightLeg = new Polygon(MyUtil.getFloatArray(54.7466F, -3.51796F, 61.7565F, -88.3375F, 75.4258F, -86.2345F, 72.2713F, 7.69784F));
        data.frameAttack[2].head = new Polygon(MyUtil.getFloatArray(29.8616F, 13.3057F, 75.0753F, 3.14142F, 80.6832F, 55.7155F, 41.4279F, 67.9828F));
        data.frameAttack[2].body = new Polygon(MyUtil.getFloatArray(40.7269F, -36.1139F, 81.0337F, -37.5159F, 73.6733F, 29.078F, 23.2022F, 36.0878F, 9.18245F, -1.0645F));
        data.frameAttack[2].leftArm = new Polygon(MyUtil.getFloatArray(21.8002F, 13.6562F, 11.9864F, 18.2127F, 11.2854F, -10.1773F, 27.4081F, 4.1929F));
        data.frameAttack[2].rightArm = new Polygon(MyUtil.getFloatArray(79.6317F, 6.64636F, 70.1684F, 9.09982F, 73.6733F, -14.0328F, 79.9822F, -4.21895F));
        data.frameAttack[2].leftLeg = new Polygon(MyUtil.getFloatArray(22.5012F, -99.2028F, 34.418F, -98.5018F, 39.6754F, -22.4446F, 11.2854F, -7.0229F));
        data.frameAttack[2].rightLeg = new Polygon(MyUtil.getFloatArray(58.2516F, -26.3001F, 67.3644F, -127.943F, 83.1366F, -122.335F, 76.1268F, -22.4446F));
        data.frameAttack[3].head = new Polygon(MyUtil.getFloatArray(42.4794F, 4.1929F, 59.6536F, 28.7275F, 55.4476F, 59.5709F, 8.48146F, 59.9214F, 24.9547F, 7.69784F));
        data.frameAttack[3].body = new Polygon(MyUtil.getFloatArray(24.9547F, 7.69784F, 19.3468F, -22.0941F, 47.7368F, -41.0208F, 79.6317F, -31.5575F, 65.612F, 29.4285F));
        data.frameAttack[3].leftArm = new Polygon(MyUtil.getFloatArray(35.4695F, -3.16747F, 26.0062F, 0.337471F, 23.2022F, -13.3318F, 33.717F, -13.6823F));
        data.frameAttack[3].rightArm = new Polygon(MyUtil.getFloatArray(78.9307F, 5.24438F, 65.612F, 29.4285F, 79.6317F, -31.5575F));
        data.frameAttack[3].leftLeg = new Polygon(MyUtil.getFloatArray(19.3468F, -22.0941F, 19.6973F, -111.821F, 36.1705F, -108.316F, 41.7784F, -25.5991F));
        data.frameAttack[3].rightLeg = new Polygon(MyUtil.getFloatArray(54.3961F, -24.1971F, 65.612F, -104.811F, 79.2812F, -106.213F, 75.0753F, -20.3417F));

        // Five walk frames, 0 to 4, are written for this type.
        data.frameWalk = new Frame[ResourcePath.NUM_ZOMBIE_WALK[zombieId]];
        i = 0;
        while (i < data.frameWalk.length) {
            data.frameWalk[i] = data.new Frame();
            i++;
        }

        // A three-point head; two of its corners share y 43.8624.
        data.frameWalk[0].head = new Polygon(MyUtil.getFloatArray(50.8912F, -17.3147F, 76.3817F, 43.8624F, 24.4448F, 43.8624F));
        data.frameWalk[0].body = new Polygon(MyUtil.getFloatArray(49.298F, -26.8736F, 83.7102F, -6.16259F, 70.009F, 56.9263F, 27.3125F, 55.9704F, 17.435F, 21.8769F, 15.8418F, -6.16259F));
        // The arms in this type's walk frames are small triangles; this one spans about 10 units
        // across and 12 up.
        data.frameWalk[0].leftArm = new Polygon(MyUtil.getFloatArray(29.5429F, 16.4602F, 19.3468F, 11.0435F, 29.2243F, 4.03359F));
        data.frameWalk[0].rightArm = new Polygon(MyUtil.getFloatArray(73.1953F, 9.13168F, 67.1414F, 14.867F, 68.0973F, -2.02039F));
        data.frameWalk[0].leftLeg = new Polygon(MyUtil.getFloatArray(15.8418F, -6.16259F, 12.9741F, -62.2416F, 27.6311F, -62.2416F, 37.5087F, -3.93218F));
        data.frameWalk[0].rightLeg = new Polygon(MyUtil.getFloatArray(61.7246F, -9.03027F, 72.2394F, -73.3937F, 91.9946F, -70.2074F, 79.8866F, 1.48454F));
        // This head triangle reaches down to y -57.1435, below the body's lowest point of about
        // -32.6.
        data.frameWalk[1].head = new Polygon(MyUtil.getFloatArray(70.3277F, 13.5925F, 24.1262F, 13.9111F, 52.803F, -57.1435F));
        data.frameWalk[1].body = new Polygon(MyUtil.getFloatArray(16.7977F, -31.6531F, 84.3474F, -32.6089F, 79.2493F, 16.7788F, 68.7345F, 41.9506F, 31.1361F, 35.8967F, 15.2046F, -2.02039F));
        data.frameWalk[1].leftArm = new Polygon(MyUtil.getFloatArray(39.4205F, 28.5682F, 29.2243F, 20.6024F, 42.2882F, 20.921F));
        data.frameWalk[1].rightArm = new Polygon(MyUtil.getFloatArray(68.4159F, 27.9309F, 55.9893F, 21.8769F, 69.6904F, 18.6906F));
        data.frameWalk[1].leftLeg = new Polygon(MyUtil.getFloatArray(16.7977F, -31.6531F, 13.93F, -125.968F, 35.5969F, -120.87F, 32.7292F, -22.0941F));
        data.frameWalk[1].rightLeg = new Polygon(MyUtil.getFloatArray(69.6904F, -121.507F, 84.666F, -120.551F, 79.568F, -18.2706F, 63.3178F, -26.2363F));
        data.frameWalk[2].head = new Polygon(MyUtil.getFloatArray(51.8471F, -48.2219F, 75.7444F, 20.6024F, 24.1262F, 16.1416F));
        data.frameWalk[2].body = new Polygon(MyUtil.getFloatArray(22.2144F, -30.3785F, 78.9307F, -29.4226F, 82.7543F, 12.318F, 65.8668F, 38.4457F, 25.0821F, 31.7545F, 16.1604F, -0.427241F));
        data.frameWalk[2].leftArm = new Polygon(MyUtil.getFloatArray(24.4448F, -3.61355F, 24.4448F, -14.1284F, 29.5429F, -10.6234F));
        data.frameWalk[2].rightArm = new Polygon(MyUtil.getFloatArray(75.4258F, 1.16591F, 69.3718F, -7.43712F, 77.3375F, -9.66753F));
        data.frameWalk[2].leftLeg = new Polygon(MyUtil.getFloatArray(22.2144F, -30.3785F, 26.3566F, -119.595F, 38.7832F, -116.727F, 37.8273F, -24.0059F));
        data.frameWalk[2].rightLeg = new Polygon(MyUtil.getFloatArray(67.46F, -74.6682F, 82.4356F, -73.3937F, 78.9307F, -29.4226F, 60.1315F, -29.4226F));
        data.frameWalk[3].head = new Polygon(MyUtil.getFloatArray(50.5726F, -11.8979F, 78.2934F, 45.137F, 26.9939F, 41.632F));
        data.frameWalk[3].body = new Polygon(MyUtil.getFloatArray(21.2585F, -12.8538F, 49.298F, -28.4667F, 83.7102F, -13.1725F, 72.2394F, 57.2449F, 27.9498F, 56.6077F, 13.93F, 15.5043F));
        data.frameWalk[3].leftArm = new Polygon(MyUtil.getFloatArray(26.6753F, 13.9111F, 23.1703F, 4.98948F, 36.8714F, 5.94537F));
        data.frameWalk[3].rightArm = new Polygon(MyUtil.getFloatArray(72.2394F, 11.0435F, 64.2737F, 2.1218F, 76.3817F, -0.427241F));
        data.frameWalk[3].leftLeg = new Polygon(MyUtil.getFloatArray(21.2585F, -12.8538F, 21.2585F, -77.2172F, 37.5087F, -75.9427F, 37.8273F, -10.3048F));
        data.frameWalk[3].rightLeg = new Polygon(MyUtil.getFloatArray(59.1756F, -11.5793F, 65.8668F, -112.904F, 86.5778F, -106.213F, 76.3817F, -0.427241F));
        data.frameWalk[4].head = new Polygon(MyUtil.getFloatArray(49.6167F, -17.9519F, 76.7003F, 43.8624F, 24.7635F, 42.9065F));
        data.frameWalk[4].body = new Polygon(MyUtil.getFloatArray(19.6654F, -9.03027F, 54.7148F, -26.2363F, 83.7102F, -11.2607F, 72.5581F, 59.1567F, 29.8616F, 57.2449F, 15.2046F, 25.0632F));
        data.frameWalk[4].leftArm = new Polygon(MyUtil.getFloatArray(25.0821F, 21.2396F, 23.1703F, 10.0876F, 31.7733F, 12.9552F));
        data.frameWalk[4].rightArm = new Polygon(MyUtil.getFloatArray(72.5581F, 14.5484F, 64.2737F, 6.264F, 75.7444F, 2.75907F));
        data.frameWalk[4].leftLeg = new Polygon(MyUtil.getFloatArray(19.6654F, -9.03027F, 21.5772F, -98.8841F, 39.7391F, -96.6537F, 38.4646F, -2.65766F));
        data.frameWalk[4].rightLeg = new Polygon(MyUtil.getFloatArray(59.8129F, -7.43712F, 68.0973F, -85.183F, 92.9504F, -76.2614F, 78.2934F, -2.33903F));

        // Zombie 4
        zombieId = 4;
        // Type 4 is ZOMBIE_LEG; only attack frames 0 to 2 and walk frames 0 to 4 are written, so
        // its counts must be at least 3 and 5.
        data = zombieInstances[zombieId];
        data.frameAttack = new Frame[ResourcePath.NUM_ZOMBIE_ATTACK[zombieId]];
        i = 0;
        while (i < data.frameAttack.length) {
            data.frameAttack[i] = data.new Frame();
            i++;
        }

        data.frameAttack[0].head = new Polygon(MyUtil.getFloatArray(10.1612F, -3.25833F, 30.4007F, 7.62312F, 30.6184F, 26.9921F, 12.5552F, 30.2565F, 2.10897F, 12.6286F));
        data.frameAttack[0].body = new Polygon(MyUtil.getFloatArray(-20.5245F, -31.7677F, 30.836F, -49.831F, 41.7175F, 13.4991F, -10.7311F, 10.017F));
        // The arms are far larger than the legs here: this one reaches y 110.521 while the body
        // spans only about y -50 to 13.
        data.frameAttack[0].leftArm = new Polygon(MyUtil.getFloatArray(-23.4982F, 106.466F, -41.4574F, 110.521F, -40.8781F, 39.2634F, -12.2013F, -16.6418F, -9.30469F, -1.57927F));
        data.frameAttack[0].rightArm = new Polygon(MyUtil.getFloatArray(24.0067F, -29.6767F, 50.9455F, -97.1685F, 61.9527F, -80.9473F, 54.4215F, -20.9868F, 32.1173F, -0.130948F));
        // The legs of this type are small triangles in most frames; this one spans about 11 units
        // across and 7 up.
        data.frameAttack[0].leftLeg = new Polygon(MyUtil.getFloatArray(-6.69771F, -22.1454F, -13.0703F, -28.8077F, -2.35275F, -28.518F));
        data.frameAttack[0].rightLeg = new Polygon(MyUtil.getFloatArray(15.6064F, -23.5938F, 9.81315F, -31.4147F, 17.6341F, -31.4147F));
        data.frameAttack[1].head = new Polygon(MyUtil.getFloatArray(8.94416F, -16.9315F, 26.324F, 0.158717F, 20.8204F, 19.8559F, 2.28188F, 21.0145F, -2.64241F, 2.18637F));
        data.frameAttack[1].body = new Polygon(MyUtil.getFloatArray(-34.5055F, -8.53121F, -11.0427F, -41.8426F, 28.062F, -52.8498F, 42.5452F, 18.6972F));
        data.frameAttack[1].leftArm = new Polygon(MyUtil.getFloatArray(-34.5055F, -8.53121F, -37.4021F, -64.4364F, 43.7039F, -70.5194F, 25.7447F, -31.994F));
        data.frameAttack[1].rightArm = new Polygon(MyUtil.getFloatArray(57.6078F, -28.518F, 30.9586F, -6.50356F, 16.7651F, -23.8834F, 66.5874F, -96.5892F, 69.1943F, -78.3403F));
        data.frameAttack[1].leftLeg = new Polygon(MyUtil.getFloatArray(-24.3672F, -45.0289F, -24.9466F, -55.7465F, -13.0703F, -50.8222F));
        data.frameAttack[1].rightLeg = new Polygon(MyUtil.getFloatArray(9.23383F, -54.2982F, 4.30953F, -61.8294F, 16.1858F, -60.6708F));
        data.frameAttack[2].head = new Polygon(MyUtil.getFloatArray(5.17853F, -33.1527F, 24.0067F, -11.1382F, 12.7098F, 9.13831F, -7.5667F, 3.92435F, -9.59435F, -14.6142F));
        data.frameAttack[2].body = new Polygon(MyUtil.getFloatArray(-29.8709F, -24.1731F, -4.3804F, -55.4568F, 36.1726F, -52.5602F, 38.2003F, -5.05524F, -19.1533F, -12.2968F));
        data.frameAttack[2].leftArm = new Polygon(MyUtil.getFloatArray(-29.8709F, -24.1731F, -32.1882F, -56.6155F, -14.229F, -84.7129F, -4.95972F, -39.815F));
        data.frameAttack[2].rightArm = new Polygon(MyUtil.getFloatArray(53.8421F, -30.5457F, 31.8276F, -12.2968F, 29.2207F, -43.2909F, 77.5946F, -95.7202F, 78.4636F, -76.892F));
        // Unlike the small leg triangles in other frames, this leg spans x from about -14 to 56,
        // and its last point (-14.229, -84.7129) is also the left arm's third point.
        data.frameAttack[2].leftLeg = new Polygon(MyUtil.getFloatArray(54.4215F, -96.0098F, 56.1594F, -69.94F, -11.622F, -67.9124F, -14.229F, -84.7129F));
        data.frameAttack[2].rightLeg = new Polygon(MyUtil.getFloatArray(29.5103F, 20.1456F, 21.3997F, -5.05524F, 41.9659F, -17.2211F, 38.7796F, 13.4833F));

        // Five walk frames, 0 to 4.
        data.frameWalk = new Frame[ResourcePath.NUM_ZOMBIE_WALK[zombieId]];
        i = 0;
        while (i < data.frameWalk.length) {
            data.frameWalk[i] = data.new Frame();
            i++;
        }

        // Five points; the head polygon can reach above the body's own top, here up to y 5.66.
        data.frameWalk[0].head = new Polygon(MyUtil.getFloatArray(4.88886F, -33.732F, 19.6617F, -37.4976F, 38.2003F, -2.73793F, 13.8685F, 5.66234F, -2.64241F, -20.4074F));
        data.frameWalk[0].body = new Polygon(MyUtil.getFloatArray(-5.53905F, 9.42797F, -21.7603F, -27.9387F, -13.9393F, -44.4496F, 37.0416F, -60.0915F, 54.1318F, -43.5806F, 34.7243F, 13.4833F));
        data.frameWalk[0].leftArm = new Polygon(MyUtil.getFloatArray(-38.2711F, 11.4556F, -20.6016F, -15.7728F, 18.5031F, 46.2153F, -5.24939F, 45.9257F));
        data.frameWalk[0].rightArm = new Polygon(MyUtil.getFloatArray(26.324F, -48.2152F, 48.9178F, -91.6649F, 56.7388F, -78.3403F, 36.1726F, -41.5529F));
        data.frameWalk[0].leftLeg = new Polygon(MyUtil.getFloatArray(-10.753F, -24.1731F, -9.88402F, -37.4976F, -4.67006F, -33.1527F));
        data.frameWalk[0].rightLeg = new Polygon(MyUtil.getFloatArray(35.3036F, -33.4423F, 28.6413F, -38.3666F, 40.5176F, -38.3666F));
        data.frameWalk[1].head = new Polygon(MyUtil.getFloatArray(5.75785F, -27.6491F, 12.7098F, -4.76558F, 1.70255F, 11.4556F, -19.1533F, 3.05536F, -9.59435F, -21.5661F));
        data.frameWalk[1].body = new Polygon(MyUtil.getFloatArray(-29.8709F, -24.1731F, -14.229F, -52.5602F, 40.2279F, -40.3943F, 37.3313F, 14.6419F));
        data.frameWalk[1].leftArm = new Polygon(MyUtil.getFloatArray(-29.8709F, -24.1731F, -42.0368F, -29.387F, -64.6306F, -93.9822F, -51.0163F, -92.2442F, -14.5186F, -30.5457F));
        data.frameWalk[1].rightArm = new Polygon(MyUtil.getFloatArray(98.1608F, 0.738045F, 29.2207F, -2.73793F, 29.2207F, -29.9664F, 94.6848F, -22.1454F));
        data.frameWalk[1].leftLeg = new Polygon(MyUtil.getFloatArray(-6.11838F, -33.732F, -10.753F, -42.4219F, 2.86121F, -42.1323F));
        data.frameWalk[1].rightLeg = new Polygon(MyUtil.getFloatArray(23.4274F, -32.863F, 18.5031F, -38.3666F, 32.407F, -38.077F));
        data.frameWalk[2].head = new Polygon(MyUtil.getFloatArray(3.15088F, -38.946F, 17.3444F, -16.6418F, 3.15088F, 4.50368F, -15.967F, -2.73793F, -8.4357F, -36.339F));
        data.frameWalk[2].body = new Polygon(MyUtil.getFloatArray(-38.2711F, -45.6082F, -8.72536F, -62.4088F, 42.5452F, -36.339F, 39.0692F, -28.2284F, 26.324F, 3.05536F, -6.98737F, 7.97965F));
        data.frameWalk[2].leftArm = new Polygon(MyUtil.getFloatArray(-55.9406F, -86.1612F, -8.72536F, -62.4088F, -26.6845F, -46.1876F, -57.9683F, -70.5194F));
        data.frameWalk[2].rightArm = new Polygon(MyUtil.getFloatArray(57.3181F, -0.99994F, 3.15088F, 44.1877F, 6.04752F, 25.0698F, 39.0692F, -28.2284F));
        data.frameWalk[2].leftLeg = new Polygon(MyUtil.getFloatArray(-19.1533F, -31.4147F, -20.0223F, -40.3943F, -14.229F, -39.815F));
        data.frameWalk[2].rightLeg = new Polygon(MyUtil.getFloatArray(27.4827F, -24.4627F, 20.5307F, -32.5733F, 30.9586F, -34.0217F));
        data.frameWalk[3].head = new Polygon(MyUtil.getFloatArray(-0.0354317F, -5.63457F, 24.2964F, -16.3521F, 32.1173F, 19.5662F, 13.2891F, 27.3872F));
        data.frameWalk[3].body = new Polygon(MyUtil.getFloatArray(-20.0223F, 6.53133F, -21.4706F, -25.3317F, 24.0067F, -47.9256F, 46.0212F, -14.9038F, 35.8829F, 14.3523F));
        data.frameWalk[3].leftArm = new Polygon(MyUtil.getFloatArray(-20.0223F, 6.53133F, -33.9262F, 6.24167F, -85.4864F, -36.339F, -59.1269F, -43.5806F, -13.36F, -3.89658F));
        data.frameWalk[3].rightArm = new Polygon(MyUtil.getFloatArray(79.3326F, -83.2646F, 55.5801F, -25.6214F, 33.276F, -12.5865F, 22.848F, -33.4423F, 47.7592F, -75.4437F));
        data.frameWalk[3].leftLeg = new Polygon(MyUtil.getFloatArray(-13.36F, -13.7452F, -12.7807F, -22.7248F, -2.06308F, -20.6971F));
        data.frameWalk[3].rightLeg = new Polygon(MyUtil.getFloatArray(16.4754F, -22.7248F, 10.3925F, -31.125F, 22.848F, -33.4423F));
        data.frameWalk[4].head = new Polygon(MyUtil.getFloatArray(1.99222F, -5.05524F, 22.5584F, -16.0625F, 33.8553F, 16.0903F, 20.2411F, 28.2562F, 3.7302F, 13.1936F));
        data.frameWalk[4].body = new Polygon(MyUtil.getFloatArray(-6.98737F, 16.3799F, -16.2566F, -9.4002F, -22.3396F, -12.8762F, -14.8083F, -38.077F, 27.4827F, -47.0566F, 42.8349F, 11.7453F));
        data.frameWalk[4].leftArm = new Polygon(MyUtil.getFloatArray(-11.622F, -13.7452F, -3.80107F, 94.0099F, -22.9189F, 88.5063F, -40.2988F, 36.6564F));
        data.frameWalk[4].rightArm = new Polygon(MyUtil.getFloatArray(55.5801F, -33.732F, 35.3036F, -1.2896F, 21.6894F, -32.863F, 44.5729F, -82.1059F));
        data.frameWalk[4].leftLeg = new Polygon(MyUtil.getFloatArray(-6.2893F, -20.1494F, -13.3038F, -29.1423F, -3.41156F, -28.4229F));
        data.frameWalk[4].rightLeg = new Polygon(MyUtil.getFloatArray(12.2361F, -24.466F, 6.12095F, -30.7611F, 21.6894F, -32.863F));

        // Zombie 5
        zombieId = 5;
        // Type 5 is ZOMBIE_NORMAL1; attack frames 0 to 5 are written, so its attack count must be
        // at least 6, and its arrays later become BOSSA's.
        data = zombieInstances[zombieId];
        data.frameAttack = new Frame[ResourcePath.NUM_ZOMBIE_ATTACK[zombieId]];
        i = 0;
        while (i < data.frameAttack.length) {
            data.frameAttack[i] = data.new Frame();
            i++;
        }

        data.frameAttack[0].head = new Polygon(MyUtil.getFloatArray(-17.2657F, 80.5552F, 10.1079F, 79.7841F, 7.02351F, 114.869F, -13.4103F, 116.025F));
        // Every limb in this frame starts or ends on a body corner: the left arm at the fifth
        // point, the right arm through the third, and both legs at the first, with the legs
        // closing on the second and sixth.
        data.frameAttack[0].body = new Polygon(MyUtil.getFloatArray(-3.00061F, -4.26433F, 29.385F, 17.7116F, 28.6139F, 96.748F, -2.61507F, 106.772F, -38.4706F, 90.1937F, -33.8441F, 19.2538F));
        data.frameAttack[0].leftArm = new Polygon(MyUtil.getFloatArray(-38.4706F, 90.1937F, -77.4104F, 163.061F, -95.9165F, 144.941F, -81.6514F, 88.266F, -37.6995F, 60.8925F));
        data.frameAttack[0].rightArm = new Polygon(MyUtil.getFloatArray(79.1201F, 23.4948F, 64.855F, 73.2299F, 28.6139F, 96.748F, 28.9995F, 63.9768F, 71.0237F, 15.7839F));
        data.frameAttack[0].leftLeg = new Polygon(MyUtil.getFloatArray(-33.8441F, 19.2538F, -50.0369F, -91.3971F, -24.2055F, -81.7585F, -3.00061F, -4.26433F));
        data.frameAttack[0].rightLeg = new Polygon(MyUtil.getFloatArray(-3.00061F, -4.26433F, 26.6862F, -103.349F, 56.373F, -109.903F, 29.385F, 17.7116F));
        data.frameAttack[1].head = new Polygon(MyUtil.getFloatArray(-15.7235F, 87.8805F, 10.8789F, 86.3383F, 6.63797F, 118.724F, -14.9524F, 116.796F));
        data.frameAttack[1].body = new Polygon(MyUtil.getFloatArray(-2.22952F, -5.42096F, 28.9995F, 17.7116F, 24.7585F, 97.9046F, -4.15724F, 111.013F, -39.6272F, 90.9648F, -34.2296F, 20.4104F));
        data.frameAttack[1].leftArm = new Polygon(MyUtil.getFloatArray(-38.4706F, 139.929F, -77.0249F, 88.6516F, -55.82F, 65.1334F, -39.2417F, 70.1455F));
        data.frameAttack[1].rightArm = new Polygon(MyUtil.getFloatArray(76.0357F, 53.1816F, 24.7585F, 97.9046F, 26.6862F, 57.8081F, 67.1683F, 38.531F));
        data.frameAttack[1].leftLeg = new Polygon(MyUtil.getFloatArray(-34.2296F, 20.4104F, -49.6513F, -91.3971F, -26.5187F, -85.6139F, -2.22952F, -5.42096F));
        data.frameAttack[1].rightLeg = new Polygon(MyUtil.getFloatArray(-2.22952F, -5.42096F, 28.2284F, -102.192F, 55.602F, -110.289F, 28.9995F, 17.7116F));
        data.frameAttack[2].head = new Polygon(MyUtil.getFloatArray(-21.8922F, 83.254F, 3.16808F, 83.254F, 5.48134F, 116.025F, -17.2657F, 116.796F));
        data.frameAttack[2].body = new Polygon(MyUtil.getFloatArray(-4.15724F, -4.64988F, 30.5416F, 13.0851F, 21.2886F, 94.0492F, -4.15724F, 114.483F, -41.1694F, 91.3504F, -32.6874F, 22.7237F));
        data.frameAttack[2].leftArm = new Polygon(MyUtil.getFloatArray(-41.1694F, 91.3504F, -66.6152F, 75.1576F, -36.1573F, 35.8322F));
        data.frameAttack[2].rightArm = new Polygon(MyUtil.getFloatArray(55.602F, 167.688F, 21.2886F, 94.0492F, 28.6139F, 39.302F, 71.0237F, 112.941F));
        data.frameAttack[2].leftLeg = new Polygon(MyUtil.getFloatArray(-32.6874F, 22.7237F, -50.0369F, -92.1682F, -24.9766F, -82.9151F, -4.15724F, -4.64988F));
        data.frameAttack[2].rightLeg = new Polygon(MyUtil.getFloatArray(-4.15724F, -4.64988F, 27.0718F, -102.578F, 58.3008F, -111.445F, 30.5416F, 13.0851F));
        data.frameAttack[3].head = new Polygon(MyUtil.getFloatArray(13.1922F, 103.688F, 1.62591F, 117.567F, -11.4826F, 116.411F, -18.0368F, 102.531F, -8.78376F, 87.8805F, 3.93917F, 88.6516F));
        data.frameAttack[3].body = new Polygon(MyUtil.getFloatArray(-3.38615F, -3.87879F, 30.9272F, 11.9285F, 22.0597F, 95.5914F, 0.0837361F, 109.856F, -37.314F, 94.8203F, -33.8441F, 21.1815F));
        data.frameAttack[3].leftArm = new Polygon(MyUtil.getFloatArray(-37.314F, 94.8203F, -65.0731F, 80.5552F, -64.6875F, 49.3262F, -33.8441F, 29.6635F));
        data.frameAttack[3].rightArm = new Polygon(MyUtil.getFloatArray(50.2044F, 83.254F, 22.0597F, 95.5914F, 27.4573F, 42.7719F));
        data.frameAttack[3].leftLeg = new Polygon(MyUtil.getFloatArray(-33.8441F, 21.1815F, -48.4947F, -90.2405F, -26.5187F, -87.9272F, -3.38615F, -3.87879F));
        data.frameAttack[3].rightLeg = new Polygon(MyUtil.getFloatArray(-3.38615F, -3.87879F, 26.6862F, -100.65F, 60.2285F, -108.747F, 30.9272F, 11.9285F));
        data.frameAttack[4].head = new Polygon(MyUtil.getFloatArray(-16.1091F, 85.1817F, 13.9633F, 85.1817F, 5.86688F, 118.724F, -11.4826F, 118.338F));
        data.frameAttack[4].body = new Polygon(MyUtil.getFloatArray(-4.15724F, -3.87879F, 32.0838F, 10.7719F, 25.5296F, 96.3624F, -1.07289F, 109.856F, -38.8561F, 91.7359F, -33.073F, 21.9526F));
        data.frameAttack[4].leftArm = new Polygon(MyUtil.getFloatArray(-38.8561F, 91.7359F, -78.9526F, 68.9889F, -67.0008F, 37.3743F, -31.1453F, 50.8683F));
        data.frameAttack[4].rightArm = new Polygon(MyUtil.getFloatArray(64.4695F, 77.4708F, 25.5296F, 96.3624F, 17.4332F, 55.8804F, 57.1441F, 48.1695F));
        data.frameAttack[4].leftLeg = new Polygon(MyUtil.getFloatArray(-33.073F, 21.9526F, -51.5791F, -91.3971F, -23.4344F, -84.0718F, -4.15724F, -3.87879F));
        data.frameAttack[4].rightLeg = new Polygon(MyUtil.getFloatArray(-4.15724F, -3.87879F, 25.144F, -98.7224F, 59.4574F, -113.373F, 32.0838F, 10.7719F));
        data.frameAttack[5].head = new Polygon(MyUtil.getFloatArray(-11.4826F, 84.4106F, 7.7946F, 84.4106F, 8.18014F, 115.64F, -16.8802F, 114.869F));
        data.frameAttack[5].body = new Polygon(MyUtil.getFloatArray(-3.38615F, -4.26433F, 32.0838F, 6.91642F, 25.9151F, 97.5191F, -5.31387F, 110.242F, -38.085F, 91.7359F, -34.2296F, 23.1092F));
        data.frameAttack[5].leftArm = new Polygon(MyUtil.getFloatArray(-38.085F, 91.7359F, -70.0851F, 80.9407F, -60.8321F, 50.0973F, -30.3742F, 57.4226F));
        data.frameAttack[5].rightArm = new Polygon(MyUtil.getFloatArray(56.373F, 72.8443F, 44.8067F, 90.1937F, 25.9151F, 97.5191F, 29.385F, 51.6394F, 52.1321F, 51.6394F));
        data.frameAttack[5].leftLeg = new Polygon(MyUtil.getFloatArray(-34.2296F, 23.1092F, -49.6513F, -91.3971F, -26.5187F, -85.9995F, -3.38615F, -4.26433F));
        data.frameAttack[5].rightLeg = new Polygon(MyUtil.getFloatArray(-3.38615F, -4.26433F, 28.9995F, -102.578F, 58.3008F, -109.132F, 32.0838F, 6.91642F));

        // Walk frames 0 to 7 follow, so NUM_ZOMBIE_WALK[5] must be at least 8.
        data.frameWalk = new Frame[ResourcePath.NUM_ZOMBIE_WALK[zombieId]];
        i = 0;
        while (i < data.frameWalk.length) {
            data.frameWalk[i] = data.new Frame();
            i++;
        }

        // Four points listed from the top of the head downward, from about y 131 to 91.
        data.frameWalk[0].head = new Polygon(MyUtil.getFloatArray(8.56569F, 130.676F, -12.2536F, 129.905F, -18.4223F, 91.3504F, 17.8187F, 92.8926F));
        data.frameWalk[0].body = new Polygon(MyUtil.getFloatArray(-0.301807F, -0.408901F, 35.9393F, 16.9405F, 36.7103F, 66.6756F, 28.2284F, 109.856F, 1.24037F, 122.579F, -41.1694F, 101.76F, -35.7718F, 23.4948F));
        data.frameWalk[0].leftArm = new Polygon(MyUtil.getFloatArray(-41.1694F, 101.76F, -59.6755F, 102.917F, -102.856F, 80.9407F, -95.531F, 60.8925F, -28.832F, 78.2419F));
        data.frameWalk[0].rightArm = new Polygon(MyUtil.getFloatArray(77.9635F, 82.0973F, 28.2284F, 109.856F, 30.5416F, 88.6516F, 84.5177F, 14.2417F, 95.3129F, 28.8924F));
        data.frameWalk[0].leftLeg = new Polygon(MyUtil.getFloatArray(-35.7718F, 23.4948F, -49.2658F, -90.626F, -22.6633F, -84.0718F, -1.07289F, -2.72216F));
        data.frameWalk[0].rightLeg = new Polygon(MyUtil.getFloatArray(-0.301807F, -0.408901F, 29.385F, -103.349F, 66.7827F, -115.301F, 35.9393F, 16.9405F));
        data.frameWalk[1].head = new Polygon(MyUtil.getFloatArray(7.40906F, 123.35F, -10.3259F, 122.965F, -18.0368F, 87.8805F, 17.8187F, 87.4949F));
        data.frameWalk[1].body = new Polygon(MyUtil.getFloatArray(0.469279F, -15.4451F, 34.7826F, 8.07305F, 29.385F, 102.917F, -2.22952F, 117.567F, -45.0248F, 97.1335F, -35.7718F, 15.7839F));
        data.frameWalk[1].leftArm = new Polygon(MyUtil.getFloatArray(-45.0248F, 97.1335F, -83.9647F, 75.9286F, -105.17F, 33.5189F, -74.3261F, 32.7478F, -35.7718F, 84.0251F));
        data.frameWalk[1].rightArm = new Polygon(MyUtil.getFloatArray(77.9635F, 73.2299F, 29.385F, 102.917F, 28.2284F, 72.8443F, 86.0599F, 9.22968F, 97.2406F, 19.2538F));
        data.frameWalk[1].leftLeg = new Polygon(MyUtil.getFloatArray(-35.7718F, 15.7839F, -58.9044F, -91.7826F, -28.832F, -68.65F, -0.68735F, -13.1318F));
        data.frameWalk[1].rightLeg = new Polygon(MyUtil.getFloatArray(0.469279F, -15.4451F, 31.3127F, -103.349F, 64.855F, -116.457F, 34.7826F, 8.07305F));
        data.frameWalk[2].head = new Polygon(MyUtil.getFloatArray(-11.097F, 144.941F, -21.1211F, 104.844F, 18.2043F, 104.844F, 8.95123F, 145.712F));
        data.frameWalk[2].body = new Polygon(MyUtil.getFloatArray(-1.07289F, 8.84414F, 37.867F, 23.1092F, 32.0838F, 122.194F, 1.62591F, 137.616F, -42.326F, 113.326F, -35.0007F, 38.531F));
        data.frameWalk[2].leftArm = new Polygon(MyUtil.getFloatArray(-42.326F, 113.326F, -84.3502F, 80.1696F, -103.242F, 21.5671F, -74.3261F, 16.1695F, -32.3019F, 102.917F));
        data.frameWalk[2].rightArm = new Polygon(MyUtil.getFloatArray(77.5779F, 87.8805F, 32.0838F, 122.194F, 34.3971F, 80.5552F, 87.602F, 29.6635F, 99.9394F, 39.6876F));
        data.frameWalk[2].leftLeg = new Polygon(MyUtil.getFloatArray(-35.0007F, 38.531F, -59.2899F, -101.036F, -28.4465F, -84.0718F, -1.07289F, 8.84414F));
        data.frameWalk[2].rightLeg = new Polygon(MyUtil.getFloatArray(-1.07289F, 8.84414F, 29.7706F, -101.036F, 61.7706F, -111.831F, 37.867F, 23.1092F));
        data.frameWalk[3].head = new Polygon(MyUtil.getFloatArray(-12.6392F, 133.76F, -17.6513F, 99.0612F, 15.891F, 99.4468F, 5.86688F, 137.23F));
        data.frameWalk[3].body = new Polygon(MyUtil.getFloatArray(-2.61507F, 4.9887F, 35.9393F, 18.4827F, 29.7706F, 112.941F, -2.61507F, 129.134F, -42.326F, 106.772F, -34.2296F, 32.3623F));
        data.frameWalk[3].leftArm = new Polygon(MyUtil.getFloatArray(-42.326F, 106.772F, -84.7358F, 75.9286F, -95.1454F, 18.8683F, -69.6996F, 15.7839F, -31.1453F, 92.1215F));
        data.frameWalk[3].rightArm = new Polygon(MyUtil.getFloatArray(98.3973F, 68.9889F, 29.7706F, 112.941F, 32.4694F, 75.5431F, 88.3731F, 50.4828F));
        data.frameWalk[3].leftLeg = new Polygon(MyUtil.getFloatArray(-34.2296F, 32.3623F, -53.8923F, -108.361F, -31.1453F, -109.903F, -2.61507F, 4.9887F));
        data.frameWalk[3].rightLeg = new Polygon(MyUtil.getFloatArray(-2.61507F, 4.9887F, 32.0838F, -91.0116F, 59.0718F, -99.4935F, 35.9393F, 18.4827F));
        data.frameWalk[4].head = new Polygon(MyUtil.getFloatArray(-11.4826F, 124.893F, -16.8802F, 86.7239F, 17.8187F, 87.8805F, 5.48134F, 126.049F));
        data.frameWalk[4].body = new Polygon(MyUtil.getFloatArray(-1.07289F, -0.408901F, 33.626F, 12.6996F, 25.9151F, 106.387F, -1.45844F, 119.109F, -42.326F, 99.0612F, -33.8441F, 25.4225F));
        data.frameWalk[4].leftArm = new Polygon(MyUtil.getFloatArray(-42.326F, 99.0612F, -78.1815F, 72.4588F, -87.4346F, 15.0128F, -65.0731F, 12.6996F, -36.5429F, 75.1576F));
        data.frameWalk[4].rightArm = new Polygon(MyUtil.getFloatArray(96.084F, 75.9286F, 25.9151F, 106.387F, 22.4452F, 77.4708F, 79.1201F, 54.3382F));
        data.frameWalk[4].leftLeg = new Polygon(MyUtil.getFloatArray(-33.8441F, 25.4225F, -55.0489F, -105.277F, -26.9043F, -93.7104F, -1.07289F, -0.408901F));
        data.frameWalk[4].rightLeg = new Polygon(MyUtil.getFloatArray(-1.07289F, -0.408901F, 30.9272F, -80.9874F, 55.602F, -88.6983F, 33.626F, 12.6996F));
        data.frameWalk[5].head = new Polygon(MyUtil.getFloatArray(-8.78376F, 119.495F, -19.1934F, 85.9528F, 15.891F, 84.0251F, 8.95123F, 119.495F));
        data.frameWalk[5].body = new Polygon(MyUtil.getFloatArray(-2.22952F, -11.2041F, 34.7826F, 3.06099F, 32.4694F, 98.6757F, 2.397F, 111.784F, -42.326F, 95.5914F, -35.0007F, 15.3984F));
        data.frameWalk[5].leftArm = new Polygon(MyUtil.getFloatArray(-42.326F, 95.5914F, -78.9526F, 68.9889F, -87.049F, 11.9285F, -62.7598F, 11.5429F, -34.2296F, 83.254F));
        data.frameWalk[5].rightArm = new Polygon(MyUtil.getFloatArray(91.4575F, 57.037F, 32.4694F, 98.6757F, 25.5296F, 69.3744F, 84.9032F, 36.9888F));
        data.frameWalk[5].leftLeg = new Polygon(MyUtil.getFloatArray(-35.0007F, 15.3984F, -53.8923F, -105.662F, -26.5187F, -94.0959F, -2.22952F, -11.2041F));
        data.frameWalk[5].rightLeg = new Polygon(MyUtil.getFloatArray(-2.22952F, -11.2041F, 29.7706F, -71.3488F, 55.602F, -88.6983F, 34.7826F, 3.06099F));
        data.frameWalk[6].head = new Polygon(MyUtil.getFloatArray(-12.6392F, 139.929F, -19.1934F, 104.459F, 14.7344F, 104.073F, 6.63797F, 141.857F));
        data.frameWalk[6].body = new Polygon(MyUtil.getFloatArray(-1.07289F, 10.7719F, 34.3971F, 27.7358F, 32.4694F, 114.869F, -3.00061F, 134.917F, -41.5549F, 111.399F, -36.1573F, 36.6032F));
        data.frameWalk[6].leftArm = new Polygon(MyUtil.getFloatArray(-41.5549F, 111.399F, -75.4827F, 81.7118F, -87.8201F, 28.5068F, -63.1453F, 28.8924F, -33.8441F, 92.507F));
        data.frameWalk[6].rightArm = new Polygon(MyUtil.getFloatArray(78.349F, 78.6275F, 32.4694F, 114.869F, 27.4573F, 98.6757F, 75.2647F, 22.7237F, 93.3852F, 29.2779F));
        data.frameWalk[6].leftLeg = new Polygon(MyUtil.getFloatArray(-36.1573F, 36.6032F, -54.2779F, -104.891F, -25.3621F, -94.4814F, -1.07289F, 10.7719F));
        data.frameWalk[6].rightLeg = new Polygon(MyUtil.getFloatArray(-1.07289F, 10.7719F, 34.3971F, -85.6139F, 59.0718F, -99.4935F, 34.3971F, 27.7358F));
        data.frameWalk[7].head = new Polygon(MyUtil.getFloatArray(-11.4826F, 131.061F, -17.2657F, 94.4347F, 17.0476F, 94.4347F, 7.7946F, 130.676F));
        data.frameWalk[7].body = new Polygon(MyUtil.getFloatArray(1.24037F, 5.37425F, 33.2405F, 22.3381F, 28.2284F, 110.242F, -1.45844F, 122.579F, -40.7838F, 104.073F, -34.6152F, 28.5068F));
        data.frameWalk[7].leftArm = new Polygon(MyUtil.getFloatArray(-40.7838F, 104.073F, -81.6514F, 75.9286F, -93.6033F, 38.9165F, -65.8442F, 40.8442F, -31.1453F, 92.507F));
        data.frameWalk[7].rightArm = new Polygon(MyUtil.getFloatArray(74.8791F, 77.4708F, 28.2284F, 110.242F, 17.0476F, 94.4347F, 78.7346F, 10.7719F, 89.1442F, 19.6393F));
        data.frameWalk[7].leftLeg = new Polygon(MyUtil.getFloatArray(-34.6152F, 28.5068F, -50.4224F, -91.3971F, -26.9043F, -84.0718F, 1.24037F, 5.37425F));
        data.frameWalk[7].rightLeg = new Polygon(MyUtil.getFloatArray(1.24037F, 5.37425F, 28.2284F, -96.0236F, 52.5176F, -94.4814F, 34.0115F, 20.0249F));

        // Zombie 9 shares the frames of zombie 5
        zombieInstances[9].frameAttack = zombieInstances[5].frameAttack;
        zombieInstances[9].frameWalk = zombieInstances[5].frameWalk;

        // Zombie 6
        zombieId = 6;
        // Type 6 is ZOMBIE_NORMAL2; attack frames 0 to 6 are written, and its arrays later become
        // BOSSB's.
        data = zombieInstances[zombieId];
        data.frameAttack = new Frame[ResourcePath.NUM_ZOMBIE_ATTACK[zombieId]];
        i = 0;
        while (i < data.frameAttack.length) {
            data.frameAttack[i] = data.new Frame();
            i++;
        }

        data.frameAttack[0].head = new Polygon(MyUtil.getFloatArray(-4.38401F, 71.4743F, 16.3968F, 73.1707F, 14.2763F, 107.523F, -7.77679F, 107.523F));
        // The lowest body corner (3.24975, -35.3983) is the starting point of both legs, so the
        // two legs spread from one shared hip point.
        data.frameAttack[0].body = new Polygon(MyUtil.getFloatArray(3.24975F, -35.3983F, 32.9366F, 5.3151F, 38.8739F, 81.2286F, 4.09794F, 95.2238F, -34.919F, 75.2912F, -45.9456F, 40.9393F));
        data.frameAttack[0].leftArm = new Polygon(MyUtil.getFloatArray(-49.7624F, 148.236F, -94.7168F, 79.1081F, -45.9456F, 40.9393F, -36.6154F, 135.089F));
        data.frameAttack[0].rightArm = new Polygon(MyUtil.getFloatArray(77.8909F, 146.115F, 38.8739F, 81.2286F, 33.7848F, 11.2525F, 100.368F, 66.8092F, 99.944F, 130.424F));
        data.frameAttack[0].leftLeg = new Polygon(MyUtil.getFloatArray(3.24975F, -35.3983F, -24.7407F, 6.5874F, -48.4902F, -51.514F, -54.4275F, -138.878F, -15.8346F, -133.789F));
        data.frameAttack[0].rightLeg = new Polygon(MyUtil.getFloatArray(3.24975F, -35.3983F, 28.6956F, -125.731F, 56.2619F, -125.731F, 46.9318F, -37.9428F, 32.9366F, 5.3151F));
        data.frameAttack[1].head = new Polygon(MyUtil.getFloatArray(-7.77679F, 70.202F, 18.9414F, 71.0502F, 15.1245F, 109.643F, -8.20089F, 108.371F));
        data.frameAttack[1].body = new Polygon(MyUtil.getFloatArray(1.55336F, -34.5501F, 32.0884F, 5.7392F, 34.633F, 93.9515F, 1.12926F, 96.4961F, -51.8829F, 50.2694F));
        data.frameAttack[1].leftArm = new Polygon(MyUtil.getFloatArray(-82.418F, 163.079F, -108.712F, 118.549F, -66.7263F, 42.2116F, -29.4058F, 54.5104F, -68.4227F, 135.089F));
        // Six points spanning x from about -67 to 61, across the body, sharing (-66.7263, 42.2116)
        // with the left arm's third point.
        data.frameAttack[1].rightArm = new Polygon(MyUtil.getFloatArray(34.633F, 93.9515F, -66.7263F, 42.2116F, -54.0034F, 21.0067F, 38.8739F, 15.9175F, 61.3511F, 41.3634F, 51.1728F, 76.5635F));
        data.frameAttack[1].leftLeg = new Polygon(MyUtil.getFloatArray(1.55336F, -34.5501F, -24.7407F, 6.5874F, -44.2492F, -37.9428F, -55.6998F, -138.03F, -20.0756F, -136.758F));
        data.frameAttack[1].rightLeg = new Polygon(MyUtil.getFloatArray(1.55336F, -34.5501F, 30.392F, -125.731F, 55.8378F, -129.972F, 49.0523F, -31.5814F, 33.7848F, 4.89101F));
        data.frameAttack[2].head = new Polygon(MyUtil.getFloatArray(-7.35269F, 71.4743F, 18.0932F, 71.0502F, 13.8522F, 108.371F, -7.77679F, 107.947F));
        data.frameAttack[2].body = new Polygon(MyUtil.getFloatArray(2.40155F, -32.8537F, 33.7848F, 6.1633F, 30.392F, 86.3177F, 4.09794F, 100.737F, -33.2226F, 83.7731F, -23.8925F, 9.13198F));
        data.frameAttack[2].leftArm = new Polygon(MyUtil.getFloatArray(-33.2226F, 83.7731F, -52.7311F, 71.0502F, -51.0347F, 38.8188F, -23.8925F, 9.13198F));
        data.frameAttack[2].rightArm = new Polygon(MyUtil.getFloatArray(26.151F, 113.46F, 34.2089F, 15.4934F, 89.3415F, 52.814F, 86.3729F, 77.4117F, 39.298F, 135.513F));
        data.frameAttack[2].leftLeg = new Polygon(MyUtil.getFloatArray(-23.8925F, 9.13198F, -42.9769F, -44.3043F, -58.2444F, -138.454F, -23.4684F, -139.726F, 2.40155F, -32.8537F));
        data.frameAttack[2].rightLeg = new Polygon(MyUtil.getFloatArray(2.40155F, -32.8537F, 31.2402F, -124.035F, 57.5342F, -124.459F, 47.78F, -32.4296F, 33.7848F, 6.1633F));
        data.frameAttack[3].head = new Polygon(MyUtil.getFloatArray(-8.62499F, 70.6261F, 18.5173F, 71.0502F, 13.4281F, 110.915F, -7.35269F, 107.523F));
        data.frameAttack[3].body = new Polygon(MyUtil.getFloatArray(1.97745F, -36.2465F, 32.9366F, 8.70788F, 36.3294F, 84.1972F, 2.40155F, 98.6166F, -41.7046F, 35.0019F, -25.5889F, 5.3151F));
        data.frameAttack[3].leftArm = new Polygon(MyUtil.getFloatArray(-35.7672F, 147.388F, -76.0565F, 90.9828F, -41.7046F, 35.0019F, -22.6202F, 46.4526F, -20.0756F, 129.152F));
        data.frameAttack[3].rightArm = new Polygon(MyUtil.getFloatArray(46.5077F, 157.142F, 27.8474F, 118.973F, 34.2089F, 15.0693F, 88.0693F, 65.537F, 68.5608F, 134.665F));
        data.frameAttack[3].leftLeg = new Polygon(MyUtil.getFloatArray(1.97745F, -36.2465F, -25.5889F, 5.3151F, -45.9456F, -46.4248F, -54.0034F, -139.302F, -20.4997F, -137.606F, 1.97745F, -36.2465F));
        data.frameAttack[3].rightLeg = new Polygon(MyUtil.getFloatArray(1.97745F, -36.2465F, 28.2715F, -123.186F, 50.3246F, -124.883F, 50.3246F, -38.3669F, 32.9366F, 8.70788F));
        data.frameAttack[4].head = new Polygon(MyUtil.getFloatArray(-8.62499F, 73.1707F, 16.8209F, 71.8984F, 14.2763F, 109.219F, -6.9286F, 107.947F));
        data.frameAttack[4].body = new Polygon(MyUtil.getFloatArray(1.97745F, -32.4296F, 32.0884F, 7.01149F, 40.1462F, 79.1081F, 4.94614F, 99.0407F, -36.1913F, 85.8936F, -28.1335F, 1.49823F));
        data.frameAttack[4].leftArm = new Polygon(MyUtil.getFloatArray(-36.1913F, 85.8936F, -59.9408F, 67.6574F, -66.7263F, 32.0332F, -29.4058F, 7.01149F));
        data.frameAttack[4].rightArm = new Polygon(MyUtil.getFloatArray(81.7078F, 35.0019F, 60.0788F, 72.7466F, 40.1462F, 79.1081F, 33.3607F, 15.0693F, 75.3463F, 3.61871F));
        data.frameAttack[4].leftLeg = new Polygon(MyUtil.getFloatArray(-28.1335F, 1.49823F, -45.9456F, -44.3043F, -55.2757F, -137.606F, -23.8925F, -137.606F, 4.09794F, -33.2778F));
        data.frameAttack[4].rightLeg = new Polygon(MyUtil.getFloatArray(1.97745F, -32.4296F, 32.5125F, -124.883F, 49.4764F, -125.731F, 51.5969F, -47.273F, 32.0884F, 7.01149F));
        data.frameAttack[5].head = new Polygon(MyUtil.getFloatArray(-5.6563F, 71.4743F, 17.6691F, 72.3225F, 13.004F, 108.371F, -8.62499F, 106.674F));
        data.frameAttack[5].body = new Polygon(MyUtil.getFloatArray(4.52204F, -34.9742F, 33.3607F, 10.8284F, 38.0257F, 81.2286F, 4.52204F, 100.313F, -25.1648F, 79.9563F, -39.5841F, 33.7296F));
        data.frameAttack[5].leftArm = new Polygon(MyUtil.getFloatArray(-36.1913F, 155.022F, -76.4806F, 99.0407F, -39.5841F, 33.7296F, -23.8925F, 45.1803F, -21.3479F, 138.058F));
        data.frameAttack[5].rightArm = new Polygon(MyUtil.getFloatArray(34.633F, 156.294F, 30.392F, 122.79F, 36.7535F, 15.0693F, 88.0693F, 72.3225F, 54.5655F, 144.843F));
        data.frameAttack[5].leftLeg = new Polygon(MyUtil.getFloatArray(4.52204F, -34.9742F, -23.4684F, 9.98018F, -44.2492F, -44.7284F, -54.8516F, -135.909F, -22.6202F, -136.758F));
        data.frameAttack[5].rightLeg = new Polygon(MyUtil.getFloatArray(4.52204F, -34.9742F, 27.8474F, -126.579F, 55.8378F, -127.852F, 49.9005F, -45.1525F, 31.6643F, 8.28379F));
        data.frameAttack[6].head = new Polygon(MyUtil.getFloatArray(-8.62499F, 73.1707F, 15.5486F, 72.7466F, 14.7004F, 108.795F, -8.62499F, 107.947F));
        data.frameAttack[6].body = new Polygon(MyUtil.getFloatArray(4.52204F, -34.9742F, 43.539F, -19.7067F, 38.8739F, 85.4695F, 2.40155F, 99.8889F, -37.0395F, 83.3491F, -27.2853F, 0.650031F));
        data.frameAttack[6].leftArm = new Polygon(MyUtil.getFloatArray(-37.0395F, 83.3491F, -59.5167F, 61.7201F, -62.4854F, 22.7031F, -28.5576F, 8.28379F));
        data.frameAttack[6].rightArm = new Polygon(MyUtil.getFloatArray(80.4355F, 28.2164F, 62.1993F, 67.2333F, 38.8739F, 85.4695F, 43.9631F, -11.2247F, 70.2572F, 1.49823F));
        data.frameAttack[6].leftLeg = new Polygon(MyUtil.getFloatArray(-27.2853F, 0.650031F, -45.5215F, -42.6079F, -55.6998F, -138.03F, -21.3479F, -136.333F, 4.52204F, -34.9742F));
        data.frameAttack[6].rightLeg = new Polygon(MyUtil.getFloatArray(4.52204F, -34.9742F, 29.9679F, -125.307F, 55.4137F, -128.276F, 43.539F, -19.7067F));

        // Walk frames 0 to 7 follow, so NUM_ZOMBIE_WALK[6] must be at least 8.
        data.frameWalk = new Frame[ResourcePath.NUM_ZOMBIE_WALK[zombieId]];
        i = 0;
        while (i < data.frameWalk.length) {
            data.frameWalk[i] = data.new Frame();
            i++;
        }

        data.frameWalk[0].head = new Polygon(MyUtil.getFloatArray(-6.5045F, 67.2333F, 18.5173F, 68.9297F, 13.4281F, 102.009F, -7.35269F, 99.8889F));
        // Seven points; its last, (-22.1961, 5.7392), is also the left leg's second, and its first
        // starts both legs.
        data.frameWalk[0].body = new Polygon(MyUtil.getFloatArray(4.52204F, -32.8537F, 32.5125F, 3.61871F, 31.2402F, 79.5322F, 4.52204F, 92.2551F, -32.7985F, 75.7153F, -40.8564F, 33.7296F, -22.1961F, 5.7392F));
        data.frameWalk[0].leftArm = new Polygon(MyUtil.getFloatArray(-26.4371F, 92.6792F, -81.1457F, 76.1394F, -84.9625F, 43.4839F, -24.3166F, 33.7296F));
        data.frameWalk[0].rightArm = new Polygon(MyUtil.getFloatArray(54.9896F, 95.2238F, 19.7895F, 75.2912F, 25.3028F, 9.55608F, 85.9488F, 50.2694F, 80.8596F, 81.2286F));
        data.frameWalk[0].leftLeg = new Polygon(MyUtil.getFloatArray(4.52204F, -32.8537F, -22.1961F, 5.7392F, -42.1287F, -37.0947F, -51.4588F, -127.003F, -20.9238F, -123.611F));
        data.frameWalk[0].rightLeg = new Polygon(MyUtil.getFloatArray(4.52204F, -32.8537F, 30.8161F, -115.977F, 49.0523F, -109.191F, 47.78F, -34.5501F, 31.2402F, 1.49823F));
        data.frameWalk[1].head = new Polygon(MyUtil.getFloatArray(-6.5045F, 74.8671F, 18.0932F, 74.8671F, 15.1245F, 106.674F, -8.62499F, 106.25F));
        data.frameWalk[1].body = new Polygon(MyUtil.getFloatArray(4.52204F, -31.1573F, 30.392F, 10.4043F, 34.2089F, 85.0454F, 1.97745F, 94.7997F, -38.7359F, 76.1394F, -43.401F, 39.667F));
        data.frameWalk[1].leftArm = new Polygon(MyUtil.getFloatArray(-13.2901F, 97.7684F, -76.4806F, 87.1659F, -84.1143F, 64.6888F, -78.177F, 47.3008F, -16.2587F, 43.4839F));
        data.frameWalk[1].rightArm = new Polygon(MyUtil.getFloatArray(76.1945F, 75.2912F, 34.2089F, 85.0454F, 25.3028F, 13.7971F, 81.7078F, 51.1176F));
        data.frameWalk[1].leftLeg = new Polygon(MyUtil.getFloatArray(4.52204F, -31.1573F, -24.3166F, 10.4043F, -42.5528F, -38.791F, -48.9143F, -124.459F, -20.9238F, -122.338F));
        data.frameWalk[1].rightLeg = new Polygon(MyUtil.getFloatArray(4.52204F, -31.1573F, 32.0884F, -117.673F, 54.1414F, -112.16F, 43.539F, -19.2826F, 27.8474F, 7.43559F));
        data.frameWalk[2].head = new Polygon(MyUtil.getFloatArray(-6.0804F, 77.4117F, 18.9414F, 79.1081F, 14.7004F, 115.58F, -8.20089F, 112.612F));
        data.frameWalk[2].body = new Polygon(MyUtil.getFloatArray(3.24975F, -23.5235F, 29.9679F, 12.1007F, 35.0571F, 91.831F, 1.97745F, 105.402F, -42.1287F, 79.1081F, -44.2492F, 41.3634F));
        data.frameWalk[2].leftArm = new Polygon(MyUtil.getFloatArray(-80.2975F, 94.3756F, -79.8734F, 57.9032F, -10.3214F, 40.5152F, -14.5624F, 108.795F));
        data.frameWalk[2].rightArm = new Polygon(MyUtil.getFloatArray(77.0427F, 78.2599F, 35.0571F, 91.831F, 15.9727F, 14.2212F, 75.7704F, 48.5731F));
        data.frameWalk[2].leftLeg = new Polygon(MyUtil.getFloatArray(3.24975F, -23.5235F, -25.5889F, 15.0693F, -42.9769F, -36.6706F, -46.7938F, -126.155F, -19.6515F, -122.338F));
        data.frameWalk[2].rightLeg = new Polygon(MyUtil.getFloatArray(3.24975F, -23.5235F, 32.0884F, -107.495F, 61.7752F, -108.767F, 47.78F, -11.6488F, 29.9679F, 12.1007F));
        data.frameWalk[3].head = new Polygon(MyUtil.getFloatArray(-8.20089F, 78.2599F, 16.8209F, 78.2599F, 15.1245F, 113.884F, -9.89728F, 112.188F));
        data.frameWalk[3].body = new Polygon(MyUtil.getFloatArray(2.82565F, -25.2199F, 31.6643F, 15.9175F, 33.3607F, 91.4069F, 2.40155F, 104.13F, -31.5263F, 85.4695F, -44.2492F, 44.3321F));
        data.frameWalk[3].leftArm = new Polygon(MyUtil.getFloatArray(-79.4493F, 95.2238F, -91.324F, 69.7779F, -75.2083F, 48.9972F, -15.4105F, 48.9972F, -29.8299F, 111.764F));
        data.frameWalk[3].rightArm = new Polygon(MyUtil.getFloatArray(83.8283F, 91.831F, 37.6016F, 102.433F, 22.3341F, 12.1007F, 85.5247F, 64.2647F));
        data.frameWalk[3].leftLeg = new Polygon(MyUtil.getFloatArray(2.82565F, -25.2199F, -24.7407F, 11.2525F, -44.6733F, -38.791F, -47.2179F, -126.155F, -19.2274F, -124.459F));
        data.frameWalk[3].rightLeg = new Polygon(MyUtil.getFloatArray(2.82565F, -25.2199F, 31.6643F, -118.521F, 61.7752F, -116.401F, 46.0836F, -7.83192F, 31.6643F, 15.9175F));
        data.frameWalk[4].head = new Polygon(MyUtil.getFloatArray(-10.7455F, 68.9297F, 20.6377F, 68.5056F, 13.004F, 103.282F, -6.5045F, 103.282F));
        data.frameWalk[4].body = new Polygon(MyUtil.getFloatArray(2.82565F, -34.5501F, 30.8161F, 5.3151F, 32.0884F, 79.1081F, 3.67384F, 94.3756F, -33.2226F, 76.5635F, -37.4636F, 35.0019F));
        data.frameWalk[4].leftArm = new Polygon(MyUtil.getFloatArray(-32.7985F, 98.1925F, -84.5384F, 74.443F, -80.2975F, 39.2429F, -12.866F, 32.8814F));
        data.frameWalk[4].rightArm = new Polygon(MyUtil.getFloatArray(48.2041F, 115.58F, 20.6377F, 68.5056F, 22.7582F, 6.5874F, 88.0693F, 66.3851F, 75.3463F, 101.585F));
        data.frameWalk[4].leftLeg = new Polygon(MyUtil.getFloatArray(2.82565F, -34.5501F, -22.6202F, 8.28379F, -42.9769F, -46.4248F, -48.0661F, -116.401F, -19.2274F, -116.401F));
        data.frameWalk[4].rightLeg = new Polygon(MyUtil.getFloatArray(2.82565F, -34.5501F, 32.5125F, -128.276F, 56.2619F, -129.972F, 44.8113F, -23.5235F, 30.8161F, 5.3151F));
        data.frameWalk[5].head = new Polygon(MyUtil.getFloatArray(-7.35269F, 71.8984F, 18.9414F, 71.4743F, 14.2763F, 107.947F, -8.20089F, 105.826F));
        data.frameWalk[5].body = new Polygon(MyUtil.getFloatArray(4.52204F, -37.0947F, 29.5438F, 6.5874F, 29.5438F, 84.6213F, 2.40155F, 98.1925F, -41.7046F, 62.5683F, -31.5263F, 19.7344F));
        data.frameWalk[5].leftArm = new Polygon(MyUtil.getFloatArray(-80.2975F, 78.2599F, -83.2662F, 42.6357F, -19.2274F, 32.4573F, -20.4997F, 93.9515F));
        data.frameWalk[5].rightArm = new Polygon(MyUtil.getFloatArray(85.1006F, 75.2912F, 37.1775F, 94.3756F, 13.8522F, -1.89455F, 87.6452F, 50.2694F));
        data.frameWalk[5].leftLeg = new Polygon(MyUtil.getFloatArray(3.24975F, -34.5501F, -22.1961F, 7.85969F, -43.401F, -47.6971F, -48.0661F, -114.28F, -20.9238F, -110.039F));
        data.frameWalk[5].rightLeg = new Polygon(MyUtil.getFloatArray(4.52204F, -37.0947F, 36.3294F, -129.548F, 60.5029F, -131.668F, 48.6282F, -32.0055F, 31.2402F, 7.85969F));
        data.frameWalk[6].head = new Polygon(MyUtil.getFloatArray(-6.9286F, 71.4743F, 18.5173F, 70.6261F, 15.5486F, 105.826F, -10.3214F, 105.402F));
        data.frameWalk[6].body = new Polygon(MyUtil.getFloatArray(-0.143035F, -31.1573F, 34.2089F, 6.1633F, 38.0257F, 84.6213F, 2.40155F, 99.8889F, -35.3431F, 82.9249F, -41.7046F, 38.8188F));
        data.frameWalk[6].leftArm = new Polygon(MyUtil.getFloatArray(-80.2975F, 84.1972F, -87.083F, 43.4839F, -41.7046F, 38.8188F, -35.3431F, 82.9249F));
        data.frameWalk[6].rightArm = new Polygon(MyUtil.getFloatArray(78.7391F, 61.296F, 38.0257F, 84.6213F, 32.9366F, 14.2212F, 79.5873F, 32.8814F));
        data.frameWalk[6].leftLeg = new Polygon(MyUtil.getFloatArray(-0.143035F, -31.1573F, -23.4684F, 7.43559F, -44.6733F, -25.2199F, -52.7311F, -108.343F, -20.9238F, -105.798F));
        data.frameWalk[6].rightLeg = new Polygon(MyUtil.getFloatArray(-0.143035F, -31.1573F, 35.4812F, -124.883F, 62.1993F, -130.82F, 49.0523F, -34.126F, 34.2089F, 6.1633F));
        data.frameWalk[7].head = new Polygon(MyUtil.getFloatArray(-7.77679F, 75.7153F, 23.6064F, 76.1394F, 13.4281F, 108.795F, -8.20089F, 106.674F));
        data.frameWalk[7].body = new Polygon(MyUtil.getFloatArray(5.37023F, -32.8537F, 31.6643F, 4.89101F, 39.7221F, 84.1972F, 4.52204F, 99.8889F, -41.7046F, 76.9876F, -40.4323F, 35.0019F));
        data.frameWalk[7].leftArm = new Polygon(MyUtil.getFloatArray(-25.1648F, 106.674F, -85.8107F, 76.1394F, -75.2083F, 39.667F, -14.9864F, 47.7249F));
        data.frameWalk[7].rightArm = new Polygon(MyUtil.getFloatArray(85.5247F, 69.3538F, 39.7221F, 84.1972F, 32.5125F, 13.373F, 86.797F, 43.0598F));
        data.frameWalk[7].leftLeg = new Polygon(MyUtil.getFloatArray(3.24975F, -29.885F, -23.0443F, 8.28379F, -45.5215F, -25.2199F, -54.0034F, -116.825F, -26.4371F, -116.825F));
        data.frameWalk[7].rightLeg = new Polygon(MyUtil.getFloatArray(5.37023F, -32.8537F, 28.2715F, -122.338F, 60.0788F, -124.883F, 47.78F, -24.3717F, 32.9366F, 4.04281F));

        // Zombie 10 shares the frames of zombie 6
        zombieInstances[10].frameAttack = zombieInstances[6].frameAttack;
        zombieInstances[10].frameWalk = zombieInstances[6].frameWalk;

        // Zombie 7
        zombieId = 7;
        // Type 7 is ZOMBIE_NORMAL3; attack frames 0 to 6 are written, and its arrays later become
        // BOSSC's.
        data = zombieInstances[zombieId];
        data.frameAttack = new Frame[ResourcePath.NUM_ZOMBIE_ATTACK[zombieId]];
        i = 0;
        while (i < data.frameAttack.length) {
            data.frameAttack[i] = data.new Frame();
            i++;
        }

        data.frameAttack[0].head = new Polygon(MyUtil.getFloatArray(13.1626F, 113.815F, 30.4234F, 146.937F, 9.89704F, 167.93F, -12.4953F, 160.932F, -17.1604F, 125.944F));
        data.frameAttack[0].body = new Polygon(MyUtil.getFloatArray(-29.7561F, 151.602F, -32.0886F, 140.872F, -40.9523F, 75.5614F, -22.7585F, 25.1786F, 14.5621F, 23.3126F, 39.287F, 113.815F));
        data.frameAttack[0].leftArm = new Polygon(MyUtil.getFloatArray(-32.0886F, 140.872F, -86.67F, 75.5614F, -102.065F, 4.18576F, -66.1436F, 20.98F, -24.6245F, 111.949F));
        data.frameAttack[0].rightArm = new Polygon(MyUtil.getFloatArray(47.2176F, 11.6499F, 39.287F, 113.815F, 13.1626F, 62.4992F, 38.354F, -8.87645F));
        // Six points; its fifth, (1.0334, -91.4482), is where the right leg starts, so the legs
        // meet each other around y -91, far below the body's lowest point of about 23.
        data.frameAttack[0].leftLeg = new Polygon(MyUtil.getFloatArray(-30.6891F, 65.7647F, -54.9475F, -57.8597F, -56.347F, -149.762F, -19.0264F, -148.829F, 1.0334F, -91.4482F, 5.69848F, 38.7073F));
        data.frameAttack[0].rightLeg = new Polygon(MyUtil.getFloatArray(1.0334F, -91.4482F, 20.1602F, -138.099F, 51.8827F, -137.166F, 53.2822F, -35.0009F, 8.49752F, 47.1044F));
        data.frameAttack[1].head = new Polygon(MyUtil.getFloatArray(-5.96421F, 112.882F, 25.7583F, 132.942F, 20.6267F, 159.066F, 1.0334F, 166.53F, -14.3613F, 146.47F));
        data.frameAttack[1].body = new Polygon(MyUtil.getFloatArray(-2.23215F, 0.453701F, 30.8899F, 45.7049F, 45.3516F, 140.872F, -32.0886F, 113.815F, -35.3542F, 23.7791F));
        data.frameAttack[1].leftArm = new Polygon(MyUtil.getFloatArray(-32.0886F, 113.815F, -77.3398F, 13.9824F, -58.213F, -6.0774F, -15.2944F, 77.8939F));
        // Reaches x 121.392, while the left arm in attack frame 3 reaches x -122.591, so this
        // type's attack poses span about 244 units across.
        data.frameAttack[1].rightArm = new Polygon(MyUtil.getFloatArray(121.392F, 74.6284F, 31.3564F, 131.542F, 23.4258F, 72.2958F, 118.127F, 44.7719F));
        data.frameAttack[1].leftLeg = new Polygon(MyUtil.getFloatArray(-35.3542F, 23.7791F, -54.0145F, -55.0607F, -56.8135F, -147.429F, -17.1604F, -147.896F, 0.566897F, -82.1181F, -4.09818F, 34.9752F));
        data.frameAttack[1].rightLeg = new Polygon(MyUtil.getFloatArray(0.566897F, -82.1181F, 15.4951F, -139.498F, 55.6148F, -138.565F, 30.8899F, 45.7049F, -2.69865F, 34.0422F));
        data.frameAttack[2].head = new Polygon(MyUtil.getFloatArray(-0.832625F, 121.279F, 31.8229F, 123.612F, 25.7583F, 161.399F, -9.69626F, 156.734F));
        data.frameAttack[2].body = new Polygon(MyUtil.getFloatArray(47.2176F, 138.54F, -27.4235F, 104.485F, -32.0886F, 28.9106F, 3.83245F, -14.4745F, 34.6219F, 20.98F));
        data.frameAttack[2].leftArm = new Polygon(MyUtil.getFloatArray(-21.3589F, 62.0327F, -72.2082F, 14.4489F, -48.8829F, -3.27836F, -12.9618F, 41.0398F));
        data.frameAttack[2].rightArm = new Polygon(MyUtil.getFloatArray(61.6794F, 115.681F, -40.0192F, 146.47F, -44.6843F, 115.215F, 40.22F, 59.7001F, 67.7439F, 92.8222F));
        data.frameAttack[2].leftLeg = new Polygon(MyUtil.getFloatArray(-32.0886F, 28.9106F, -54.0145F, -54.1277F, -58.213F, -149.295F, -17.6269F, -149.762F, -0.832625F, -92.3813F, 4.29895F, 19.5805F));
        data.frameAttack[2].rightLeg = new Polygon(MyUtil.getFloatArray(-0.832625F, -92.3813F, 16.4281F, -137.632F, 50.9497F, -138.099F, 48.6171F, -27.0702F, 23.4258F, 42.9059F, 4.76546F, 28.4441F));
        data.frameAttack[3].head = new Polygon(MyUtil.getFloatArray(-17.6269F, 110.549F, -0.832625F, 132.475F, -12.9618F, 159.999F, -37.2202F, 156.734F, -40.0192F, 127.81F));
        data.frameAttack[3].body = new Polygon(MyUtil.getFloatArray(-22.7585F, 145.071F, -61.0121F, 91.4226F, -1.76564F, -3.27836F, 42.5526F, 41.0398F, 12.6961F, 139.473F));
        data.frameAttack[3].leftArm = new Polygon(MyUtil.getFloatArray(-61.0121F, 91.4226F, -122.591F, 12.1164F, -96.9331F, 5.11877F, -25.5575F, 68.0973F));
        data.frameAttack[3].rightArm = new Polygon(MyUtil.getFloatArray(72.409F, 87.2241F, 12.6961F, 139.473F, 32.2894F, 41.0398F));
        data.frameAttack[3].leftLeg = new Polygon(MyUtil.getFloatArray(-28.8231F, 52.236F, -52.6149F, -57.8597F, -56.347F, -153.027F, -18.0934F, -152.561F, -0.366118F, -91.9147F, 0.100389F, 36.8413F));
        data.frameAttack[3].rightLeg = new Polygon(MyUtil.getFloatArray(-0.366118F, -91.9147F, 15.9616F, -138.099F, 53.2822F, -136.699F, 50.4832F, -31.2688F, 40.6865F, 75.5614F, 1.49991F, 60.6331F));
        data.frameAttack[4].head = new Polygon(MyUtil.getFloatArray(9.89704F, 118.48F, 13.1626F, 159.533F, -25.091F, 159.533F, -24.6245F, 127.344F));
        data.frameAttack[4].body = new Polygon(MyUtil.getFloatArray(-45.6173F, 141.339F, -51.2154F, 77.4274F, -32.0886F, 1.85322F, 29.0238F, 20.98F, 25.2918F, 114.281F));
        data.frameAttack[4].leftArm = new Polygon(MyUtil.getFloatArray(43.0191F, 149.736F, -63.3446F, 112.415F, -59.6125F, 83.9585F, -7.36373F, 78.3604F, 55.6148F, 119.413F));
        data.frameAttack[4].rightArm = new Polygon(MyUtil.getFloatArray(73.8085F, 53.169F, 10.3636F, 106.351F, 5.69848F, 62.4992F, 60.2798F, 29.8437F));
        data.frameAttack[4].leftLeg = new Polygon(MyUtil.getFloatArray(-26.4905F, 41.9729F, -53.0814F, -60.1922F, -55.8805F, -152.094F, -12.0288F, -148.829F, -0.832625F, -94.2473F, 4.29895F, 28.9106F));
        data.frameAttack[4].rightLeg = new Polygon(MyUtil.getFloatArray(-0.832625F, -94.2473F, 15.9616F, -138.565F, 48.1506F, -137.632F, 53.7487F, -38.2664F, 21.5597F, 39.1738F, 1.96642F, 39.1738F));
        data.frameAttack[5].head = new Polygon(MyUtil.getFloatArray(1.53264F, 114.321F, 10.7857F, 145.164F, -3.09388F, 161.357F, -28.1542F, 155.189F, -28.1542F, 132.056F));
        data.frameAttack[5].body = new Polygon(MyUtil.getFloatArray(5.77362F, -2.11311F, 39.3159F, 19.4773F, 22.7375F, 116.249F, -40.4916F, 137.068F, -39.3349F, 16.393F));
        data.frameAttack[5].leftArm = new Polygon(MyUtil.getFloatArray(-40.4916F, 137.068F, -79.0459F, 82.7064F, -52.4434F, 51.8629F, -10.8047F, 65.7425F));
        data.frameAttack[5].rightArm = new Polygon(MyUtil.getFloatArray(60.5208F, 74.2244F, 22.7375F, 116.249F, 24.2797F, 43.7665F));
        data.frameAttack[5].leftLeg = new Polygon(MyUtil.getFloatArray(-32.7807F, 38.7545F, -51.6723F, -54.547F, -60.1543F, -151.704F, -12.7325F, -150.547F, 5.00253F, -54.9325F, 5.77362F, 30.6581F));
        data.frameAttack[5].rightLeg = new Polygon(MyUtil.getFloatArray(5.00253F, -54.9325F, 15.0267F, -139.367F, 54.3521F, -138.981F, 54.7376F, -36.812F, 30.8339F, 31.8147F, 6.15916F, 36.8268F));
        data.frameAttack[6].head = new Polygon(MyUtil.getFloatArray(-16.5879F, 117.405F, 15.0267F, 116.249F, 11.1712F, 159.43F, -16.5879F, 157.502F));
        data.frameAttack[6].body = new Polygon(MyUtil.getFloatArray(1.91818F, -2.88419F, 40.087F, 21.7906F, 26.2074F, 129.743F, -20.4433F, 132.441F, -38.9494F, 116.634F, -38.1783F, 26.4171F));
        data.frameAttack[6].leftArm = new Polygon(MyUtil.getFloatArray(-38.9494F, 116.634F, -77.5037F, 71.1401F, -27.7686F, 40.2966F));
        data.frameAttack[6].rightArm = new Polygon(MyUtil.getFloatArray(59.7497F, 95.8149F, 26.2074F, 129.743F, 16.9544F, 69.5979F, 58.593F, 76.1522F));
        data.frameAttack[6].leftLeg = new Polygon(MyUtil.getFloatArray(-38.1783F, 26.4171F, -55.1422F, -62.2579F, -57.841F, -149.391F, -16.5879F, -150.547F, -0.780619F, -93.4869F, 1.53264F, 33.7424F));
        data.frameAttack[6].rightLeg = new Polygon(MyUtil.getFloatArray(-0.780619F, -93.4869F, 17.3399F, -139.752F, 53.1954F, -137.824F, 53.1954F, -36.812F, 33.1472F, 38.7545F, 2.30373F, 34.128F));

        // Walk frames 0 to 7 follow, so NUM_ZOMBIE_WALK[7] must be at least 8.
        data.frameWalk = new Frame[ResourcePath.NUM_ZOMBIE_WALK[zombieId]];
        i = 0;
        while (i < data.frameWalk.length) {
            data.frameWalk[i] = data.new Frame();
            i++;
        }

        data.frameWalk[0].head = new Polygon(MyUtil.getFloatArray(-0.395076F, 101.212F, 17.3399F, 123.574F, 10.7857F, 152.104F, -16.9734F, 152.49F, -17.7445F, 120.104F));
        data.frameWalk[0].body = new Polygon(MyUtil.getFloatArray(-3.09388F, -7.51071F, 37.3882F, 14.4653F, 35.0749F, 118.176F, 0.761554F, 147.478F, -40.106F, 117.405F, -37.0217F, 22.9472F));
        data.frameWalk[0].leftArm = new Polygon(MyUtil.getFloatArray(-40.106F, 117.405F, -64.3952F, 81.9353F, -60.9254F, 7.91102F, -30.853F, 0.200152F, -19.2867F, 83.4775F));
        data.frameWalk[0].rightArm = new Polygon(MyUtil.getFloatArray(68.6172F, 37.5978F, 47.0267F, 116.249F, 18.8821F, 112.008F, 32.3761F, -12.1372F, 62.4485F, -0.570935F));
        data.frameWalk[0].leftLeg = new Polygon(MyUtil.getFloatArray(-37.0217F, 22.9472F, -58.2266F, -49.9205F, -50.9012F, -143.607F, -18.1301F, -146.306F, -0.395076F, -32.1855F, 0.376011F, 32.5858F));
        data.frameWalk[0].rightLeg = new Polygon(MyUtil.getFloatArray(-0.395076F, -32.1855F, 11.9423F, -132.427F, 51.6533F, -132.427F, 51.2677F, -34.4987F, 31.2195F, 39.14F, 0.376011F, 32.5858F));
        data.frameWalk[1].head = new Polygon(MyUtil.getFloatArray(-0.395076F, 91.5739F, 16.5688F, 112.008F, 13.4845F, 142.08F, -17.7445F, 141.309F, -16.9734F, 103.14F));
        data.frameWalk[1].body = new Polygon(MyUtil.getFloatArray(-1.55171F, -4.04082F, 38.1592F, 6.75439F, 32.3761F, 113.164F, 2.30373F, 135.526F, -38.5639F, 107.767F, -38.1783F, 22.1761F));
        data.frameWalk[1].leftArm = new Polygon(MyUtil.getFloatArray(-38.5639F, 107.767F, -67.4796F, 65.357F, -59.3832F, 24.1038F, -28.5397F, -4.81191F, 2.68927F, 34.5135F));
        data.frameWalk[1].rightArm = new Polygon(MyUtil.getFloatArray(62.4485F, 71.1401F, 32.3761F, 113.164F, 30.4484F, 10.9954F, 55.8942F, 31.4292F));
        data.frameWalk[1].leftLeg = new Polygon(MyUtil.getFloatArray(-38.1783F, 22.1761F, -60.9254F, -55.3181F, -55.5278F, -147.463F, -18.9011F, -148.62F, -1.55171F, -48.7638F, 2.68927F, 34.5135F));
        data.frameWalk[1].rightLeg = new Polygon(MyUtil.getFloatArray(-1.55171F, -48.7638F, 18.111F, -127.415F, 54.7376F, -125.101F, 54.7376F, -44.9084F, 23.5086F, 39.14F, 5.00253F, 34.128F));
        data.frameWalk[2].head = new Polygon(MyUtil.getFloatArray(-1.16616F, 111.237F, 17.3399F, 134.369F, 11.1712F, 162.899F, -16.9734F, 161.743F, -18.1301F, 129.743F));
        data.frameWalk[2].body = new Polygon(MyUtil.getFloatArray(-3.47942F, 7.13993F, 39.3159F, 22.5617F, 35.846F, 125.502F, 1.91818F, 153.261F, -40.4916F, 123.188F, -37.4072F, 30.6581F));
        data.frameWalk[2].leftArm = new Polygon(MyUtil.getFloatArray(-40.4916F, 123.188F, -66.323F, 96.2004F, -60.1543F, 59.9594F, -25.0698F, 37.9834F));
        data.frameWalk[2].rightArm = new Polygon(MyUtil.getFloatArray(62.834F, 86.1763F, 40.4725F, 128.972F, 24.6652F, 46.4653F, 51.2677F, 56.4895F));
        data.frameWalk[2].leftLeg = new Polygon(MyUtil.getFloatArray(-37.4072F, 30.6581F, -56.2988F, -50.6916F, -52.829F, -143.222F, -13.8891F, -142.836F, -1.16616F, -60.3301F, -3.47942F, 36.8268F));
        data.frameWalk[2].rightLeg = new Polygon(MyUtil.getFloatArray(-1.16616F, -60.3301F, 17.7255F, -124.716F, 53.581F, -123.559F, 55.1231F, -17.1493F, 33.5327F, 42.2244F, -4.63605F, 37.5978F));
        data.frameWalk[3].head = new Polygon(MyUtil.getFloatArray(-2.32279F, 112.779F, 16.5688F, 134.755F, 8.85796F, 164.827F, -12.7325F, 164.056F, -18.1301F, 133.213F));
        data.frameWalk[3].body = new Polygon(MyUtil.getFloatArray(-0.395076F, 19.0918F, 35.4604F, 31.8147F, 35.4604F, 124.345F, 2.30373F, 159.044F, -38.9494F, 123.574F, -38.9494F, 33.7424F));
        data.frameWalk[3].leftArm = new Polygon(MyUtil.getFloatArray(-38.9494F, 123.574F, -65.5519F, 93.5016F, -49.3591F, 52.634F, -18.1301F, 51.8629F));
        data.frameWalk[3].rightArm = new Polygon(MyUtil.getFloatArray(61.6774F, 87.7185F, 40.087F, 129.743F, 28.5207F, 55.3328F, 43.1713F, 57.6461F));
        data.frameWalk[3].leftLeg = new Polygon(MyUtil.getFloatArray(-38.9494F, 33.7424F, -50.9012F, -34.4987F, -51.6723F, -135.126F, -18.1301F, -135.126F, 2.68927F, -59.9446F, -2.70833F, 45.6943F));
        data.frameWalk[3].rightLeg = new Polygon(MyUtil.getFloatArray(2.68927F, -59.9446F, 17.3399F, -123.174F, 59.3641F, -120.089F, 58.593F, -22.1614F, 26.593F, 49.5497F, 0.376011F, 45.3087F));
        data.frameWalk[4].head = new Polygon(MyUtil.getFloatArray(-2.32279F, 102.755F, 17.7255F, 125.887F, 11.5568F, 153.646F, -16.2023F, 152.104F, -19.2867F, 122.032F));
        data.frameWalk[4].body = new Polygon(MyUtil.getFloatArray(-3.09388F, -10.9806F, 37.3882F, 1.35678F, 32.7616F, 117.405F, 2.68927F, 145.164F, -37.0217F, 115.863F, -36.6361F, 26.8026F));
        data.frameWalk[4].leftArm = new Polygon(MyUtil.getFloatArray(-37.0217F, 115.863F, -63.6242F, 92.7305F, -54.3711F, 48.0075F, -14.6602F, 38.3689F));
        data.frameWalk[4].rightArm = new Polygon(MyUtil.getFloatArray(63.6051F, 78.4654F, 32.7616F, 117.405F, 14.2556F, 47.622F, 43.5569F, 49.5497F));
        // Seven points, so even a leg can carry more vertices than the body in the same frame.
        data.frameWalk[4].leftLeg = new Polygon(MyUtil.getFloatArray(-36.6361F, 26.8026F, -57.4555F, -49.9205F, -51.6723F, -132.427F, -17.359F, -132.427F, -6.94931F, -110.065F, -2.32279F, -20.2336F, -0.780619F, 27.5737F));
        data.frameWalk[4].rightLeg = new Polygon(MyUtil.getFloatArray(-2.32279F, -20.2336F, 15.7977F, -147.848F, 46.6412F, -146.692F, 57.4364F, -45.2939F, 30.4484F, 24.4894F, 6.15916F, 22.1761F));
        data.frameWalk[5].head = new Polygon(MyUtil.getFloatArray(-1.93725F, 90.4173F, 18.4965F, 113.164F, 11.9423F, 143.237F, -15.4313F, 144.008F, -18.9011F, 108.538F));
        data.frameWalk[5].body = new Polygon(MyUtil.getFloatArray(-0.395076F, -19.8481F, 36.2315F, 13.6942F, 30.4484F, 114.706F, 0.376011F, 137.839F, -38.1783F, 108.538F, -38.1783F, 17.1641F));
        data.frameWalk[5].leftArm = new Polygon(MyUtil.getFloatArray(-38.1783F, 108.538F, -67.0941F, 72.6823F, -55.1422F, 32.5858F, -23.5277F, 26.4171F));
        data.frameWalk[5].rightArm = new Polygon(MyUtil.getFloatArray(62.4485F, 69.2124F, 35.846F, 112.779F, 26.2074F, 32.5858F, 44.3279F, 36.4412F));
        data.frameWalk[5].leftLeg = new Polygon(MyUtil.getFloatArray(-38.1783F, 17.1641F, -60.1543F, -59.1735F, -51.6723F, -120.475F, -20.8289F, -125.101F, -0.395076F, -33.7277F, -2.32279F, 27.5737F));
        data.frameWalk[5].rightLeg = new Polygon(MyUtil.getFloatArray(-0.395076F, -33.7277F, 11.9423F, -147.848F, 55.1231F, -146.306F, 58.593F, -52.2337F, 31.605F, 26.4171F, 1.1471F, 21.7906F));
        data.frameWalk[6].head = new Polygon(MyUtil.getFloatArray(-1.16616F, 112.008F, 17.7255F, 133.598F, 11.1712F, 163.67F, -16.2023F, 163.285F, -18.5156F, 128.201F));
        data.frameWalk[6].body = new Polygon(MyUtil.getFloatArray(-0.395076F, 14.8508F, 32.7616F, 36.4412F, 35.0749F, 127.429F, -1.55171F, 159.815F, -38.1783F, 125.116F, -40.4916F, 34.128F));
        data.frameWalk[6].leftArm = new Polygon(MyUtil.getFloatArray(-38.1783F, 125.116F, -63.6242F, 96.2004F, -59.7687F, 53.0196F, -33.9373F, 21.0195F));
        data.frameWalk[6].rightArm = new Polygon(MyUtil.getFloatArray(63.9906F, 86.5618F, 40.4725F, 126.658F, 24.2797F, 45.6943F, 54.3521F, 53.7907F));
        data.frameWalk[6].leftLeg = new Polygon(MyUtil.getFloatArray(-40.4916F, 34.128F, -55.9133F, -28.33F, -53.9856F, -122.403F, -18.9011F, -120.86F, 0.376011F, -57.2458F, -0.780619F, 39.14F));
        data.frameWalk[6].rightLeg = new Polygon(MyUtil.getFloatArray(0.376011F, -57.2458F, 13.4845F, -140.523F, 52.4243F, -141.294F, 52.4243F, -43.7518F, 25.8219F, 76.1522F, -3.47942F, 67.6702F));
        data.frameWalk[7].head = new Polygon(MyUtil.getFloatArray(-2.32279F, 110.851F, 16.9544F, 132.827F, 11.5568F, 164.056F, -16.9734F, 163.285F, -19.2867F, 129.357F));
        data.frameWalk[7].body = new Polygon(MyUtil.getFloatArray(-1.55171F, 3.2845F, 37.3882F, 20.6339F, 33.9183F, 127.429F, -1.16616F, 156.731F, -38.1783F, 125.887F, -35.4795F, 32.5858F));
        data.frameWalk[7].leftArm = new Polygon(MyUtil.getFloatArray(-38.1783F, 125.887F, -64.7808F, 90.8028F, -55.5278F, 23.7183F, -24.2988F, 6.75439F));
        data.frameWalk[7].rightArm = new Polygon(MyUtil.getFloatArray(62.834F, 90.8028F, 42.0147F, 126.273F, 13.0989F, 35.6701F, 40.4725F, 26.4171F, 63.9906F, 53.4051F));
        data.frameWalk[7].leftLeg = new Polygon(MyUtil.getFloatArray(-35.4795F, 32.5858F, -60.5398F, -28.7156F, -56.2988F, -123.174F, -19.6722F, -124.33F, -2.70833F, -65.7277F, -3.09388F, 32.9713F));
        data.frameWalk[7].rightLeg = new Polygon(MyUtil.getFloatArray(-2.70833F, -65.7277F, 15.7977F, -135.897F, 51.2677F, -135.897F, 48.1834F, -30.6433F, 31.605F, 47.2364F, -3.86496F, 46.0798F));

        // Zombie 11 shares the frames of zombie 7
        zombieInstances[11].frameAttack = zombieInstances[7].frameAttack;
        zombieInstances[11].frameWalk = zombieInstances[7].frameWalk;

        // Zombie 8
        zombieId = 8;
        // Type 8 is ZOMBIE_NORMAL4; it is the only type here with eight attack frames, 0 to 7, so
        // its attack count must be at least 8, and its arrays later become BOSSD's.
        data = zombieInstances[zombieId];
        data.frameAttack = new Frame[ResourcePath.NUM_ZOMBIE_ATTACK[zombieId]];
        i = 0;
        while (i < data.frameAttack.length) {
            data.frameAttack[i] = data.new Frame();
            i++;
        }

        data.frameAttack[0].head = new Polygon(MyUtil.getFloatArray(-23.6794F, 110.474F, 2.92303F, 110.859F, 0.995317F, 153.269F, -24.8361F, 152.884F));
        // Only the left leg reuses body corners in this frame, at (-46.812, 3.67838) and
        // (-14.0409, -23.3096); the arms and right leg have their own end points.
        data.frameAttack[0].body = new Polygon(MyUtil.getFloatArray(-14.0409F, -23.3096F, 43.0195F, 29.1242F, 11.405F, 117.414F, -9.79989F, 127.052F, -40.6433F, 114.329F, -46.812F, 3.67838F));
        data.frameAttack[0].leftArm = new Polygon(MyUtil.getFloatArray(-52.2096F, 146.329F, -79.5832F, 122.04F, -70.3302F, 87.3413F, -35.6313F, 71.1484F, -28.306F, 105.847F));
        data.frameAttack[0].rightArm = new Polygon(MyUtil.getFloatArray(29.9111F, 124.353F, 6.00738F, 105.076F, 16.8026F, 71.534F, 58.8268F, 94.281F, 47.646F, 118.57F));
        data.frameAttack[0].leftLeg = new Polygon(MyUtil.getFloatArray(-46.812F, 3.67838F, -48.3542F, -133.575F, -26.3783F, -130.876F, -14.0409F, -23.3096F));
        data.frameAttack[0].rightLeg = new Polygon(MyUtil.getFloatArray(9.47727F, -130.876F, 30.6821F, -133.189F, 22.2002F, 18.329F, -9.41435F, -12.1289F));
        data.frameAttack[1].head = new Polygon(MyUtil.getFloatArray(-24.065F, 101.606F, 2.53749F, 101.992F, 1.7664F, 149.028F, -23.6794F, 146.715F));
        data.frameAttack[1].body = new Polygon(MyUtil.getFloatArray(-10.571F, -26.7795F, 42.634F, 21.7989F, 15.646F, 113.558F, -10.9565F, 121.655F, -45.2699F, 109.703F, -47.1976F, 9.84707F));
        data.frameAttack[1].leftArm = new Polygon(MyUtil.getFloatArray(-45.2699F, 109.703F, -78.8121F, 67.293F, -64.9326F, 26.4254F, -29.0771F, 62.2809F));
        data.frameAttack[1].rightArm = new Polygon(MyUtil.getFloatArray(54.5858F, 69.2207F, 15.646F, 113.558F, 36.4653F, 40.6905F));
        data.frameAttack[1].leftLeg = new Polygon(MyUtil.getFloatArray(-47.1976F, 9.84707F, -46.041F, -133.575F, -20.9806F, -117.768F, -15.583F, -11.7433F));
        data.frameAttack[1].rightLeg = new Polygon(MyUtil.getFloatArray(-8.25772F, -13.6711F, 4.85075F, -122.394F, 21.8146F, -135.888F, 30.6821F, 9.84707F));
        data.frameAttack[2].head = new Polygon(MyUtil.getFloatArray(-23.2939F, 87.7268F, 3.30858F, 88.4979F, 1.38086F, 132.064F, -24.4505F, 130.908F));
        data.frameAttack[2].body = new Polygon(MyUtil.getFloatArray(-12.8842F, -28.3217F, 42.634F, 20.6423F, 15.2604F, 106.618F, -40.2578F, 106.618F, -44.8843F, 0.979578F));
        data.frameAttack[2].leftArm = new Polygon(MyUtil.getFloatArray(-40.2578F, 106.618F, -55.294F, 91.9678F, -62.6193F, 38.3773F, -43.7277F, 8.3049F));
        data.frameAttack[2].rightArm = new Polygon(MyUtil.getFloatArray(33.7665F, 91.9678F, 15.2604F, 106.618F, 39.5496F, 28.7387F));
        data.frameAttack[2].leftLeg = new Polygon(MyUtil.getFloatArray(-44.8843F, 0.979578F, -52.9807F, -54.1531F, -46.812F, -137.045F, -26.3783F, -124.322F, -12.8842F, -28.3217F));
        data.frameAttack[2].rightLeg = new Polygon(MyUtil.getFloatArray(-10.9565F, -16.7554F, 9.47727F, -124.322F, 28.7544F, -135.888F, 28.3689F, -48.7555F, 21.0436F, 14.8591F));
        data.frameAttack[3].head = new Polygon(MyUtil.getFloatArray(-23.6794F, 108.932F, 3.30858F, 111.245F, 0.609773F, 151.727F, -23.6794F, 150.57F));
        data.frameAttack[3].body = new Polygon(MyUtil.getFloatArray(-12.1132F, -26.0084F, 40.7063F, 23.3411F, 9.47727F, 116.643F, -41.4144F, 113.173F, -48.7398F, 26.811F));
        data.frameAttack[3].leftArm = new Polygon(MyUtil.getFloatArray(-41.4144F, 113.173F, -80.3543F, 62.2809F, -49.1253F, 20.6423F, -21.7517F, 34.9074F));
        data.frameAttack[3].rightArm = new Polygon(MyUtil.getFloatArray(57.6702F, 70.7629F, 9.47727F, 116.643F, 40.7063F, 23.3411F, 59.5979F, 46.4737F));
        data.frameAttack[3].leftLeg = new Polygon(MyUtil.getFloatArray(-42.1855F, 35.6785F, -49.1253F, -43.3579F, -43.7277F, -132.804F, -18.6674F, -116.611F, -17.8963F, -2.49031F));
        data.frameAttack[3].rightLeg = new Polygon(MyUtil.getFloatArray(-5.94446F, -3.2614F, 4.07966F, -119.695F, 29.5255F, -137.045F, 23.7424F, 13.7025F));
        data.frameAttack[4].head = new Polygon(MyUtil.getFloatArray(-25.2216F, 100.45F, 2.92303F, 100.45F, 2.53749F, 147.486F, -27.5349F, 145.944F));
        data.frameAttack[4].body = new Polygon(MyUtil.getFloatArray(-12.8842F, -24.0807F, 41.4774F, 22.9555F, 12.9472F, 117.414F, -45.6554F, 113.558F, -47.1976F, 19.1001F));
        data.frameAttack[4].leftArm = new Polygon(MyUtil.getFloatArray(-45.6554F, 113.558F, -89.2218F, 45.7026F, -86.523F, -0.177052F, -64.547F, -6.34574F, -36.4024F, 91.5822F));
        data.frameAttack[4].rightArm = new Polygon(MyUtil.getFloatArray(58.0557F, 58.8111F, 12.9472F, 117.414F, 38.393F, -5.18911F, 63.0678F, 11.7748F));
        data.frameAttack[4].leftLeg = new Polygon(MyUtil.getFloatArray(-47.1976F, 19.1001F, -45.6554F, -133.575F, -22.5228F, -120.081F, -15.1975F, -5.57466F));
        data.frameAttack[4].rightLeg = new Polygon(MyUtil.getFloatArray(-6.71555F, -0.177052F, 2.92303F, -120.081F, 29.9111F, -138.587F, 22.5857F, 22.1845F));
        data.frameAttack[5].head = new Polygon(MyUtil.getFloatArray(-22.5228F, 100.835F, 4.85075F, 101.221F, 8.32064F, 140.932F, -23.2939F, 140.546F));
        data.frameAttack[5].body = new Polygon(MyUtil.getFloatArray(-10.571F, -27.1651F, 41.8629F, 23.7266F, 12.9472F, 111.245F, -41.8F, 111.245F, -45.2699F, 5.99164F));
        data.frameAttack[5].leftArm = new Polygon(MyUtil.getFloatArray(-41.8F, 111.245F, -58.3783F, 96.2087F, -68.0169F, 40.6905F, -46.041F, 19.1001F));
        data.frameAttack[5].rightArm = new Polygon(MyUtil.getFloatArray(44.9472F, 59.9677F, 26.4412F, 103.92F, 12.9472F, 111.245F, 36.0797F, 36.064F));
        data.frameAttack[5].leftLeg = new Polygon(MyUtil.getFloatArray(-45.2699F, 5.99164F, -51.8241F, -138.587F, -20.9806F, -123.551F, -14.0409F, -6.34574F));
        data.frameAttack[5].rightLeg = new Polygon(MyUtil.getFloatArray(-4.01675F, -3.2614F, 3.30858F, -123.936F, 33.7665F, -137.045F, 23.3568F, 19.1001F));
        data.frameAttack[6].head = new Polygon(MyUtil.getFloatArray(-25.6072F, 88.4979F, 5.62183F, 89.269F, 2.15195F, 136.691F, -28.306F, 135.534F));
        data.frameAttack[6].body = new Polygon(MyUtil.getFloatArray(-12.4987F, -32.5627F, 31.0677F, -15.9843F, 13.7182F, 107.775F, -42.5711F, 105.462F, -47.5831F, -2.49031F));
        data.frameAttack[6].leftArm = new Polygon(MyUtil.getFloatArray(-42.5711F, 105.462F, -58.7639F, 92.3533F, -73.8001F, 28.3531F, -45.6554F, -27.9362F, -25.2216F, -2.10477F));
        data.frameAttack[6].rightArm = new Polygon(MyUtil.getFloatArray(43.7906F, 53.799F, 13.7182F, 107.775F, 29.5255F, -0.562595F, 42.634F, 19.1001F));
        data.frameAttack[6].leftLeg = new Polygon(MyUtil.getFloatArray(-45.6554F, -27.9362F, -56.8362F, -54.9242F, -42.9566F, -134.346F, -19.824F, -115.84F, -23.2939F, -13.2855F));
        data.frameAttack[6].rightLeg = new Polygon(MyUtil.getFloatArray(-2.86012F, -12.9F, 5.62183F, -118.924F, 26.4412F, -135.503F, 30.6821F, -24.8518F));
        // Index 7 is the highest attack frame written anywhere in this method.
        data.frameAttack[7].head = new Polygon(MyUtil.getFloatArray(-24.4505F, 96.5943F, 4.85075F, 95.4377F, 9.86281F, 134.763F, -19.824F, 137.847F));
        data.frameAttack[7].body = new Polygon(MyUtil.getFloatArray(-14.4264F, -32.9482F, 39.5496F, 13.317F, 19.5014F, 107.39F, -41.8F, 105.462F, -48.7398F, -10.9723F));
        data.frameAttack[7].leftArm = new Polygon(MyUtil.getFloatArray(-41.8F, 105.462F, -57.9928F, 93.8955F, -71.4868F, 29.5098F, -53.7518F, -18.6831F, -28.306F, -2.49031F));
        data.frameAttack[7].rightArm = new Polygon(MyUtil.getFloatArray(45.3328F, 50.3291F, 31.0677F, 95.4377F, 19.5014F, 107.39F, 34.9231F, 35.2929F));
        data.frameAttack[7].leftLeg = new Polygon(MyUtil.getFloatArray(-53.7518F, -18.6831F, -47.5831F, -135.117F, -22.1373F, -121.238F, -18.6674F, -21.3819F));
        data.frameAttack[7].rightLeg = new Polygon(MyUtil.getFloatArray(-7.10109F, -14.4422F, 4.85075F, -119.695F, 27.9833F, -134.732F, 31.4532F, -39.5025F, 15.646F, 13.317F));

        // Walk frames 0 to 7 follow, so NUM_ZOMBIE_WALK[8] must be at least 8.
        data.frameWalk = new Frame[ResourcePath.NUM_ZOMBIE_WALK[zombieId]];
        i = 0;
        while (i < data.frameWalk.length) {
            data.frameWalk[i] = data.new Frame();
            i++;
        }

        data.frameWalk[0].head = new Polygon(MyUtil.getFloatArray(-24.8361F, 110.474F, 5.23629F, 109.703F, 1.7664F, 154.426F, -26.7638F, 153.655F));
        data.frameWalk[0].body = new Polygon(MyUtil.getFloatArray(-12.1132F, -23.3096F, 24.1279F, -9.43009F, 19.1158F, 112.787F, -15.1975F, 130.137F, -42.1855F, 113.558F, -44.4988F, 14.8591F));
        // Six points, the arm reaching down to y -9.43 at (-75.3422, -9.43009).
        data.frameWalk[0].leftArm = new Polygon(MyUtil.getFloatArray(-42.1855F, 113.558F, -55.294F, 104.305F, -76.4989F, 37.2206F, -75.3422F, -9.43009F, -50.6675F, 4.83501F, -32.9325F, 92.7389F));
        data.frameWalk[0].rightArm = new Polygon(MyUtil.getFloatArray(31.8388F, 106.618F, 19.1158F, 112.787F, 24.1279F, -9.43009F, 60.369F, -17.141F, 48.4171F, 68.4496F));
        data.frameWalk[0].leftLeg = new Polygon(MyUtil.getFloatArray(-44.4988F, 14.8591F, -45.6554F, -118.153F, -20.2096F, -101.575F, -16.7397F, 2.90729F));
        data.frameWalk[0].rightLeg = new Polygon(MyUtil.getFloatArray(-7.10109F, -6.34574F, 8.70618F, -146.298F, 32.2243F, -150.153F, 24.1279F, -9.43009F));
        data.frameWalk[1].head = new Polygon(MyUtil.getFloatArray(-26.5499F, 106.841F, 3.13695F, 108.538F, 1.44056F, 147.555F, -25.2776F, 147.555F));
        data.frameWalk[1].body = new Polygon(MyUtil.getFloatArray(-15.5233F, -26.7494F, 29.431F, -18.6915F, 18.8286F, 111.931F, -10.4342F, 123.381F, -44.362F, 109.386F, -42.6656F, 15.2363F));
        data.frameWalk[1].leftArm = new Polygon(MyUtil.getFloatArray(-44.362F, 109.386F, -56.6608F, 100.48F, -80.8344F, 36.0171F, -79.5621F, -16.1469F, -54.5403F, -5.96858F, -34.1836F, 89.8775F));
        data.frameWalk[1].rightArm = new Polygon(MyUtil.getFloatArray(17.1322F, 29.6556F, 69.2962F, -21.6602F, 73.9612F, 2.08927F, 30.2792F, 106.417F, 12.4671F, 109.386F));
        data.frameWalk[1].leftLeg = new Polygon(MyUtil.getFloatArray(-36.3041F, 24.9905F, -55.8126F, -51.347F, -45.2102F, -118.354F, -19.7643F, -77.6411F, -21.0366F, 22.0219F));
        data.frameWalk[1].rightLeg = new Polygon(MyUtil.getFloatArray(-10.8583F, -9.36136F, 8.65022F, -140.832F, 34.5202F, -151.434F, 30.2792F, -37.7759F, 16.284F, -8.08907F));
        data.frameWalk[2].head = new Polygon(MyUtil.getFloatArray(-24.8535F, 110.658F, 4.40924F, 111.082F, 2.28875F, 145.434F, -24.0053F, 148.827F));
        data.frameWalk[2].body = new Polygon(MyUtil.getFloatArray(-14.6752F, -27.5976F, 26.8864F, -14.4505F, 19.2527F, 111.506F, -12.1306F, 123.381F, -45.6343F, 110.658F, -45.2102F, 9.72303F));
        data.frameWalk[2].leftArm = new Polygon(MyUtil.getFloatArray(-45.6343F, 110.658F, -55.3885F, 100.056F, -89.3163F, -1.72761F, -76.5934F, -29.718F, -33.3354F, 90.3016F));
        data.frameWalk[2].rightArm = new Polygon(MyUtil.getFloatArray(13.7394F, 43.6508F, 73.113F, -10.2096F, 81.595F, 14.8122F, 29.431F, 110.658F, 11.1948F, 105.993F));
        data.frameWalk[2].leftLeg = new Polygon(MyUtil.getFloatArray(-45.2102F, 9.72303F, -59.6295F, -44.9856F, -54.1162F, -117.082F, -21.8848F, -100.542F, -18.0679F, -6.81678F));
        data.frameWalk[2].rightLeg = new Polygon(MyUtil.getFloatArray(-4.07271F, -5.12039F, 3.56104F, -121.747F, 22.6454F, -141.256F, 31.1274F, -43.2892F, 12.4671F, 1.66517F));
        data.frameWalk[3].head = new Polygon(MyUtil.getFloatArray(-24.4294F, 105.569F, 4.83334F, 106.417F, 1.86465F, 147.979F, -26.5499F, 147.131F));
        data.frameWalk[3].body = new Polygon(MyUtil.getFloatArray(-13.4029F, -22.5084F, 26.4623F, -12.7541F, 20.949F, 110.658F, -10.0101F, 122.957F, -48.603F, 108.538F, -42.6656F, 8.02664F));
        data.frameWalk[3].leftArm = new Polygon(MyUtil.getFloatArray(-48.603F, 108.538F, -81.2585F, 45.7713F, -86.7717F, -15.7228F, -65.1428F, -7.66497F, -40.5451F, 80.9714F));
        data.frameWalk[3].rightArm = new Polygon(MyUtil.getFloatArray(13.3153F, 41.5303F, 55.3009F, -17.8433F, 76.5058F, -5.12039F, 59.1178F, 66.5521F, 20.949F, 110.658F));
        data.frameWalk[3].leftLeg = new Polygon(MyUtil.getFloatArray(-42.6656F, 8.02664F, -55.8126F, -54.7398F, -49.8752F, -125.988F, -21.8848F, -126.836F, -18.0679F, -5.54449F));
        data.frameWalk[3].rightLeg = new Polygon(MyUtil.getFloatArray(-9.58598F, -5.54449F, 1.01646F, -103.511F, 29.8551F, -126.836F, 19.6768F, -2.5758F));
        data.frameWalk[4].head = new Polygon(MyUtil.getFloatArray(-24.4294F, 102.176F, 3.13695F, 102.176F, 1.86465F, 146.282F, -25.2776F, 144.586F));
        data.frameWalk[4].body = new Polygon(MyUtil.getFloatArray(-11.2824F, -20.812F, 25.6141F, -10.2096F, 25.19F, 109.81F, -9.58598F, 123.381F, -43.5138F, 109.386F, -46.0584F, 16.5086F));
        data.frameWalk[4].leftArm = new Polygon(MyUtil.getFloatArray(-43.5138F, 109.386F, -71.9283F, 75.034F, -88.4681F, -8.93727F, -63.8705F, -4.27219F, -33.3354F, 91.1498F));
        data.frameWalk[4].rightArm = new Polygon(MyUtil.getFloatArray(25.6141F, -10.2096F, 48.5154F, -24.6289F, 65.0552F, -11.9059F, 59.1178F, 58.4942F, 25.19F, 109.81F));
        data.frameWalk[4].leftLeg = new Polygon(MyUtil.getFloatArray(-46.0584F, 16.5086F, -47.7548F, -150.162F, -20.6125F, -134.046F, -12.5547F, -2.5758F));
        data.frameWalk[4].rightLeg = new Polygon(MyUtil.getFloatArray(-3.64861F, -1.30351F, 4.40924F, -101.815F, 29.0069F, -119.627F, 19.6768F, 4.20976F));
        data.frameWalk[5].head = new Polygon(MyUtil.getFloatArray(-24.4294F, 103.873F, 1.86465F, 101.328F, 1.01646F, 142.466F, -26.974F, 141.617F));
        data.frameWalk[5].body = new Polygon(MyUtil.getFloatArray(-12.5547F, -27.5976F, 29.0069F, -16.1469F, 20.1008F, 109.386F, -12.1306F, 120.412F, -46.0584F, 104.721F, -43.5138F, 3.36156F));
        data.frameWalk[5].leftArm = new Polygon(MyUtil.getFloatArray(-46.0584F, 104.721F, -76.1693F, 54.2533F, -91.4368F, -13.1782F, -64.7187F, -15.2987F, -40.121F, 82.6678F));
        data.frameWalk[5].rightArm = new Polygon(MyUtil.getFloatArray(20.5249F, 0.816979F, 68.8721F, -18.2674F, 63.3588F, 56.3738F, 25.19F, 107.265F));
        data.frameWalk[5].leftLeg = new Polygon(MyUtil.getFloatArray(-43.5138F, 3.36156F, -53.6921F, -57.7085F, -46.9066F, -148.041F, -21.8848F, -130.229F, -15.9474F, -6.81678F));
        data.frameWalk[5].rightLeg = new Polygon(MyUtil.getFloatArray(-5.345F, -3.424F, 4.83334F, -109.872F, 33.672F, -116.234F, 31.5515F, -46.2579F, 20.5249F, 0.816979F));
        data.frameWalk[6].head = new Polygon(MyUtil.getFloatArray(-24.4294F, 108.962F, 4.40924F, 111.082F, 3.56104F, 149.251F, -25.7017F, 148.403F));
        data.frameWalk[6].body = new Polygon(MyUtil.getFloatArray(-11.7065F, -26.7494F, 28.5828F, -14.8746F, 19.6768F, 113.627F, -14.6752F, 123.805F, -43.5138F, 111.931F, -45.2102F, -0.0312166F));
        data.frameWalk[6].leftArm = new Polygon(MyUtil.getFloatArray(-43.5138F, 111.931F, -56.2367F, 102.176F, -86.3476F, 20.7496F, -85.9235F, -16.9951F, -67.2633F, -14.8746F, -35.4559F, 87.757F));
        data.frameWalk[6].rightArm = new Polygon(MyUtil.getFloatArray(16.7081F, 40.2581F, 69.7203F, -15.2987F, 85.4119F, 2.08927F, 58.6937F, 69.9449F, 22.2213F, 112.355F));
        data.frameWalk[6].leftLeg = new Polygon(MyUtil.getFloatArray(-45.2102F, -0.0312166F, -51.1475F, -53.0434F, -46.0584F, -137.439F, -22.733F, -121.747F, -18.9161F, -10.2096F));
        data.frameWalk[6].rightLeg = new Polygon(MyUtil.getFloatArray(-4.92091F, -8.08907F, 5.25743F, -101.815F, 29.8551F, -119.203F, 34.0961F, -44.1374F, 21.7972F, -2.1517F));
        data.frameWalk[7].head = new Polygon(MyUtil.getFloatArray(-25.7017F, 111.931F, 4.83334F, 112.779F, 1.44056F, 150.523F, -25.2776F, 151.796F));
        data.frameWalk[7].body = new Polygon(MyUtil.getFloatArray(-12.1306F, -24.2048F, 31.1274F, -6.81678F, 23.0695F, 110.658F, -10.0101F, 125.926F, -44.7861F, 113.203F, -45.2102F, 15.2363F));
        data.frameWalk[7].leftArm = new Polygon(MyUtil.getFloatArray(-44.7861F, 113.203F, -65.5669F, 85.6365F, -83.379F, 10.1471F, -74.4729F, -14.4505F, -55.3885F, 7.60254F, -31.215F, 89.8775F));
        data.frameWalk[7].rightArm = new Polygon(MyUtil.getFloatArray(69.2962F, -11.0578F, 52.3323F, 69.5208F, 23.0695F, 110.658F, 26.8864F, 40.6822F));
        data.frameWalk[7].leftLeg = new Polygon(MyUtil.getFloatArray(-45.2102F, 15.2363F, -45.6343F, -123.444F, -21.8848F, -104.783F, -16.7956F, 0.816979F));
        data.frameWalk[7].rightLeg = new Polygon(MyUtil.getFloatArray(-6.6173F, -2.1517F, 7.80202F, -130.229F, 30.7033F, -125.988F, 31.1274F, -30.5662F, 18.8286F, 4.20976F));

        // Zombie 12 shares the frames of zombie 8
        zombieInstances[12].frameAttack = zombieInstances[8].frameAttack;
        zombieInstances[12].frameWalk = zombieInstances[8].frameWalk;
    }
}
