package com.fenvitia.zombie.game.killer.data;

import com.badlogic.gdx.math.Polygon;

public class DataZombie {
	/**
	 * Must be one above the highest type index, since loadData sizes the array by it.
	 */
	public static final int ZOMBIE_NUM = 13;
	public static final int ZOMBIE_MAN = 0;
	public static final int ZOMBIE_WOMAN = 1;
	public static final int ZOMBIE_ENLISTED = 2;
	public static final int ZOMBIE_DOG = 3;
	public static final int ZOMBIE_LEG = 4;
	
	public static final int ZOMBIE_NORMAL1 = 5;
	public static final int ZOMBIE_NORMAL2 = 6;
	public static final int ZOMBIE_NORMAL3 = 7;
	public static final int ZOMBIE_NORMAL4 = 8;
	
	public static final int ZOMBIE_BOSS = 9;
	/**
	 * BOSSA shares slot 9 with ZOMBIE_BOSS, so both names read the same stats.
	 */
	public static final int ZOMBIE_BOSSA = 9;
	public static final int ZOMBIE_BOSSB = 10;
	public static final int ZOMBIE_BOSSC = 11;
	public static final int ZOMBIE_BOSSD = 12;
	
	public static final int ZOMBIE_WARNING = -1; //僵尸出现警告
	
	//僵尸技能
	public static final int SKILL_NUM = 10;    //僵尸技能的个数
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
	public static final int SKILL_NONE = -1; //无技能
	
	//僵尸状态
	public static final int STATE_DAMAGE = -1;		 //被英雄攻击
	public static final int STATE_GRENADE_DAMAGE = -2;	 //被手雷攻击
	/**
	 * Counts only states 0..4. The negative damage codes stay outside that range.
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

	public float hp;	    //血量
	public float att;       //攻击力
	public float speed;     //移动速度
	public float money;		//赏金
	public float exp;		//经验值

	//是头部圆心相对于图片的位置
	public float headX;
	public float headY;
	
	public class Frame {
		public Polygon head;
		public Polygon body;
		public Polygon leftArm;
		public Polygon rightArm;
		public Polygon leftLeg;
		public Polygon rightLeg;
	}
	
	public Frame[] frameWalk;
	public Frame[] frameAttack;

	public static void loadData() {
		// Each call replaces every instance with a fresh one.
		zombieInstances = new DataZombie[ZOMBIE_NUM];
		for(int i = 0; i < zombieInstances.length; i++) {
			zombieInstances[i] = new DataZombie();
		}

		// Called only after every slot holds an instance.
		loadFrame();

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
		// Head position as a fraction of the image size. 61 / 124 is about 0.492 of the width.
		z.headX = 61f / 124;
		z.headY = 0.7759104f;
		
		z = zombieInstances[ZOMBIE_DOG];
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
		z.speed = 22;
		z.exp = 30;
		z.money = 10;
		z.headX = 0.5515695f;
		z.headY = 0.42213115f;
		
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
		z.exp = 200;
		z.money = 100;
		z.headX = 79f / 180f;
		z.headY = 0.9025974f;
		
		//BOSSA
		z = zombieInstances[ZOMBIE_BOSSA];
		z.hp = 1500;
		z.att = 10;
		z.speed = 17;
		z.exp = 200;
		z.money = 200;
		z.headX = 0.48945147f;
		z.headY = 0.84023666f;
		
		//BOSSB
		z = zombieInstances[ZOMBIE_BOSSB];
		z.hp = 3000;
		z.att = 12;
		z.speed = 18;
		z.exp = 500;
		z.money = 400;
		z.headX = 54f / 104f;
		z.headY = 0.78723407f;
		
		//BOSSC
		z = zombieInstances[ZOMBIE_BOSSC];
		z.hp = 5000;
		z.att = 15;
		z.speed = 19;
		z.exp = 1200;
		z.money = 600;
		z.headX = 0.49387756f;
		z.headY = 0.89221555f;
		
		//BOSSD
		z = zombieInstances[ZOMBIE_BOSSD];
		z.hp = 7500;
		z.att = 20;
		z.speed = 20;
		z.exp = 1600;
		z.money = 1000;
		z.headX = 79f / 180f;
		z.headY = 0.9025974f;
		
		initSkills();
	}

	private static void initSkills() {
		int i = 0;
		
		for(i = 0; i < SKILL_NUM; i++) {
			SKILL_LEVEL_RANGE[i] = 0;
		}
		
		for(i = 0; i < SKILL_NUM; i++) {
			// Counts, for each chapter j, the skills already unlocked by then. Chapter 8 gets 6,
			// from the skills starting at 4, 5, 6, 7, 8 and 8. Every chapter from 12 to 20 gets
			// all 10. SKILL_LEVEL values must stay within 0..20 to index this 21-slot array.
			for(int j = SKILL_LEVEL[i]; j <= 20; j++) {
				SKILL_LEVEL_RANGE[j] += 1;
			}
		}
	}
	
	private static DataZombie[] zombieInstances;
	/**
	 * Only valid after loadData. The argument must be one of the ZOMBIE_ indices 0..12.
	 */
	public static DataZombie getZombie(int line) {
		return zombieInstances[line];
	}
}
