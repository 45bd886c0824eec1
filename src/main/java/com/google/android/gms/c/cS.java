/*
 * Advances a shared state object by one fixed sequence of AND, OR, XOR and AND-NOT steps on its
 * fields. cS keeps a reference to the cK it was built with, so every call reads and rewrites that
 * same object, and anything else holding it sees the changes. Each call continues from the values
 * the previous call left behind. Because many fields are updated with ^= rather than assigned, a
 * second call does not reproduce the first call's result. Only bitwise operators are used, so each
 * bit position is computed independently and nothing carries between bits.
 */
package com.google.android.gms.c;

/**
 * One bitsliced mixing round over the shared cipher state. The byte arrays handed to
 * {@link #a(byte[], byte[])} are not read; all work happens on the fields of the state.
 */
final class cS implements cL {
   /**
    * All reads and writes in the round go through this reference; only the constructor assigns it,
    * and the object itself is shared with the caller rather than copied here.
    */
   private cK a;

   private cS(cK state) {
      this.a = state;
   }

   /**
    * The byte argument is ignored; it only gives this constructor a signature different from the
    * private one, which does the assignment.
    */
   cS(cK state, byte marker) {
      this(state);
   }

   @Override
   public final void a(byte[] input, byte[] output) {
      // These first steps fold older values into ap, then into am and T. The fields ap, am, bk, aS
      // and bJ are reused as scratch further down, so these accumulations must happen before those
      // fields are overwritten.
      a.ap &= ~a.I;
      a.ap ^= a.bJ;
      a.ap |= a.bb;
      a.ap ^= a.ar;
      a.am ^= a.ap;
      a.T ^= a.am;
      a.bk |= a.c;
      a.bk ^= a.aQ;
      a.bk |= a.I;
      a.bk ^= a.bW;
      a.aS ^= a.bk;
      a.aS &= a.k;
      a.aS ^= a.bL;
      a.R ^= a.aS;
      // aA is XORed into E and then overwritten with E & a. The XOR must come first, so that E
      // carries the old aA before aA becomes a mask of the new E.
      a.aA ^= a.bm;
      a.E ^= a.aA;
      a.aA = a.E & a.a;
      a.bm = a.ak & ~a.aA;
      a.aS = a.ak & a.aA;
      a.bL = a.ak & a.aA;
      a.bL = a.ac & ~a.bL;
      a.bk = a.ac & a.aA;
      // bW is set here and read by the masks that follow; bW is itself overwritten with ak & ~bW
      // only at the end of this group. For example, ak = 0b1100 and bW = 0b0110 give 0b1000 as the
      // starting value for aQ, am, ap and the new bW alike.
      a.bW = a.a & ~a.aA;
      a.aQ = a.ak & ~a.bW;
      a.am = a.ak & ~a.bW;
      a.am ^= a.E;
      a.ap = a.ak & ~a.bW;
      a.ap ^= a.aA;
      a.ap |= a.ac;
      a.bW = a.ak & ~a.bW;
      // ar collects E | ce mixed with ch and M only to feed bJ; it is reassigned right afterwards,
      // so this value lasts just a few lines.
      a.ar = a.E | a.ce;
      a.ar ^= a.ch;
      a.ar ^= a.M;
      a.bJ = a.be & ~a.E;
      a.bJ &= a.M;
      a.bJ ^= a.ch;
      a.bJ &= ~a.g;
      a.bJ ^= a.ar;
      a.ar = a.ce & ~a.E;
      a.ar ^= a.ah;
      a.ar &= a.M;
      // aT starts as E | a and is read several times in this block. Each read takes the version
      // current at that point, since aT is later rebuilt from bm and ac and then from E ^ a.
      a.aT = a.E | a.a;
      a.aJ = a.ak & ~a.aT;
      a.aJ ^= a.aT;
      a.aJ = a.ac & ~a.aJ;
      a.bh = a.ak & a.aT;
      a.bh ^= a.E;
      a.bk ^= a.bh;
      a.bk |= a.M;
      a.bh &= a.ac;
      a.cg = a.aT | a.ac;
      a.bm ^= a.aT;
      a.aT = a.bm ^ a.ac;
      // s starts as the bits of E that are not in a; with E = 0b1010 and a = 0b0110, s = 0b1000.
      // It feeds bW, bA, aS and bm before being narrowed by ak.
      a.s = a.E & ~a.a;
      a.bW ^= a.s;
      a.bW &= ~a.ac;
      a.bW ^= a.bX;
      a.bA = a.s ^ a.ak;
      a.bh ^= a.bA;
      a.bA = a.s & ~a.ac;
      a.bA ^= a.bm;
      a.bA |= a.M;
      a.aS ^= a.s;
      a.bm = a.ak & a.s;
      a.bm ^= a.aA;
      a.bm = a.ac & ~a.bm;
      a.bm ^= a.aS;
      a.bm &= ~a.M;
      a.bm ^= a.aT;
      a.s &= a.ak;
      a.aT = a.E ^ a.a;
      a.s ^= a.aT;
      a.ap ^= a.s;
      a.ap &= ~a.M;
      a.aS = a.ak & a.aT;
      a.aS ^= a.aA;
      a.aV = a.ak & ~a.aT;
      a.aV ^= a.aA;
      // The first two steps reduce to ai & E per bit, because (ai & ~E) ^ ai clears exactly the
      // bits where E is 0. For one bit: ai = 1, E = 1 gives 0 ^ 1 = 1; ai = 1, E = 0 gives 1 ^ 1 =
      // 0.
      a.aA = a.ai & ~a.E;
      a.aA ^= a.ai;
      a.aA &= a.M;
      a.aA ^= a.E;
      a.aA &= ~a.g;
      a.aA ^= a.E;
      a.aA = a.o & ~a.aA;
      // bR holds the bits of a that are not in E. ak & bR is recomputed several times below
      // because bO and aV are rewritten in between.
      a.bR = a.a & ~a.E;
      a.bO = a.ak & a.bR;
      a.ao = a.ac & ~a.bO;
      a.ao ^= a.am;
      a.ao |= a.M;
      a.ao ^= a.bh;
      a.bO &= a.ac;
      a.bO ^= a.aV;
      a.aV = a.ak & a.bR;
      a.aV ^= a.aT;
      a.bL ^= a.aV;
      a.bL |= a.M;
      a.aV = a.ak & a.bR;
      a.aV ^= a.bR;
      a.aV &= a.ac;
      a.aV ^= a.s;
      a.bA ^= a.aV;
      a.bA &= a.U;
      a.bA ^= a.ao;
      // br is updated here and then spread into cf, ay and bA; those reads must follow the XOR so
      // that they see the new br.
      a.br ^= a.bA;
      a.cf |= a.br;
      a.ay &= ~a.br;
      a.bA = a.br | a.cb;
      a.ao = a.ac & a.bR;
      a.ao ^= a.bX;
      a.ao &= ~a.M;
      a.ao ^= a.bO;
      a.ao = a.U & ~a.ao;
      a.ao ^= a.bm;
      // j takes its new value from ao, and ao is then recycled as j & bE and later as j & ~bE, so
      // the XOR into j has to come first.
      a.j ^= a.ao;
      a.ao = a.j & a.bE;
      // bm and bO start with the same value, ao & ~bl, and diverge only as each picks up different
      // terms later in the round.
      a.bm = a.ao & ~a.bl;
      a.bO = a.ao & ~a.bl;
      a.bH ^= a.ao;
      a.ao = a.j & ~a.bE;
      a.bX = a.ao & ~a.bl;
      a.bX ^= a.ao;
      a.aV = a.ao ^ a.bl;
      a.s = a.aL & ~a.aV;
      a.aT = a.aL & a.aV;
      a.aT ^= a.bH;
      a.ao &= a.aL;
      a.ao ^= a.bX;
      a.bX = a.bE ^ a.j;
      a.bH = a.bX & ~a.aL;
      a.bV ^= a.bX;
      a.bh = a.aL & a.bV;
      a.am = a.aL & ~a.bV;
      a.am ^= a.j;
      // With aw = bE | j, the next line's aw & ~j equals bE & ~j. For one bit with bE = 1, j = 0,
      // both aw and bu are 1; whenever j = 1, bu is 0.
      a.aw = a.bE | a.j;
      a.bu = a.aw & ~a.j;
      a.bN = a.aL | a.bu;
      a.bN ^= a.aV;
      a.ci ^= a.bu;
      a.bu = a.ci & a.aL;
      a.bu ^= a.j;
      a.ci &= a.aL;
      a.bm ^= a.aw;
      a.ci ^= a.bm;
      a.aI ^= a.aw;
      a.aI &= ~a.aL;
      a.bm = a.j & ~a.bl;
      a.bm ^= a.bE;
      a.bm &= ~a.aL;
      a.bm ^= a.bV;
      a.bV = a.bE & ~a.j;
      a.bO ^= a.bV;
      a.s ^= a.bO;
      a.bO = a.bV & ~a.bl;
      a.bO ^= a.aw;
      a.bh ^= a.bO;
      a.bH ^= a.bO;
      a.bV &= ~a.bl;
      a.bV ^= a.j;
      a.cc ^= a.bV;
      a.bV = a.j ^ a.bl;
      a.bV |= a.aL;
      a.bV ^= a.bX;
      // aQ picks up bR and ac and is folded into ap before aQ is rebuilt from bw, E and M; done in
      // the other order, ap would receive the new aQ.
      a.aQ ^= a.bR;
      a.aQ &= a.ac;
      a.aQ ^= a.aS;
      a.ap ^= a.aQ;
      a.aQ = a.bw ^ a.E;
      a.aQ &= ~a.M;
      a.aQ ^= a.bw;
      a.aQ |= a.g;
      a.bw = a.ai & ~a.E;
      a.an ^= a.bw;
      a.an |= a.g;
      a.aS = a.bw & a.M;
      a.aS ^= a.ch;
      a.aS |= a.g;
      a.aS ^= a.bw;
      a.aS &= a.o;
      a.aS ^= a.bJ;
      // After this XOR, aS is the value that the following block masks against P, af and d, and
      // many of the fields computed below depend on it.
      a.aS ^= a.H;
      a.ci &= ~a.aS;
      a.ci ^= a.bH;
      a.bH = a.aS & ~a.P;
      a.bJ = a.af & a.bH;
      a.bH ^= a.af;
      a.n ^= a.bH;
      a.cc |= a.aS;
      // bH is reassigned several times in this stretch, first as aS & ~P and now as P | aS. Each
      // reader takes whichever value was last written above it.
      a.bH = a.P | a.aS;
      a.bw = a.af & ~a.bH;
      a.bw ^= a.aS;
      a.bw &= a.d;
      a.ch = a.af & a.bH;
      a.bR = a.af & ~a.bH;
      a.bX = a.d & ~a.bR;
      a.bX ^= a.by;
      a.by = a.bH & ~a.aS;
      a.bO = a.bH ^ a.af;
      a.aw = a.d | a.bO;
      a.bB = a.bH ^ a.bB;
      a.bw ^= a.bB;
      a.bB = a.aS & a.P;
      a.aV = a.d | a.bB;
      a.aW = a.bB ^ a.af;
      a.aW ^= a.d;
      a.bI = a.aS & ~a.bB;
      a.bJ = a.bI ^ a.bJ;
      a.au = a.bI ^ a.au;
      a.au = a.d | a.au;
      a.au = a.af ^ a.au;
      a.bU = a.bI ^ a.bU;
      a.bI = a.d & ~a.bU;
      // bc starts as P ^ aS and is read for ch, bZ and bU. Only afterwards is it replaced by af &
      // ~bc and then widened with d.
      a.bc = a.P ^ a.aS;
      a.ch ^= a.bc;
      a.ch = a.d | a.ch;
      a.bZ = a.af & a.bc;
      a.bZ ^= a.bB;
      a.bZ &= ~a.d;
      a.bZ ^= a.bU;
      a.bU = a.af & a.bc;
      a.bU ^= a.by;
      a.bU = a.d & ~a.bU;
      a.bc = a.af & ~a.bc;
      a.bc ^= a.bH;
      a.bc = a.d | a.bc;
      a.bc ^= a.bR;
      a.aB = a.aS ^ a.aB;
      a.ch = a.aB ^ a.ch;
      a.bx = a.aB ^ a.bx;
      a.bu = a.aS | a.bu;
      a.bu = a.ao ^ a.bu;
      a.ao = a.d & ~a.aS;
      a.ao = a.bJ ^ a.ao;
      a.s &= ~a.aS;
      a.s ^= a.aT;
      a.am &= ~a.aS;
      a.am ^= a.bV;
      a.bV = a.af & ~a.aS;
      a.bV ^= a.aS;
      a.bU ^= a.bV;
      a.bV = a.d | a.bV;
      a.bh &= ~a.aS;
      a.bh ^= a.bm;
      a.aI = a.aS | a.aI;
      a.aI ^= a.bN;
      // bN is built twice from inputs masked by E: first from ax and ah, then from be and ce. ah
      // takes the first version and is finished with the second.
      a.bN = a.ax & ~a.E;
      a.bN ^= a.ah;
      a.ah = a.bN & a.M;
      a.at ^= a.bN;
      a.bN = a.be & ~a.E;
      a.bN ^= a.ce;
      a.ah ^= a.bN;
      a.ah |= a.g;
      a.ax &= ~a.E;
      a.ax ^= a.be;
      a.ax &= a.M;
      // ce is overwritten with E ^ ak only after its earlier uses in ar, bN and the ax masks;
      // moving this line up would change those results.
      a.ce = a.E ^ a.ak;
      a.cg ^= a.ce;
      a.bL ^= a.cg;
      a.aJ ^= a.ce;
      a.bk ^= a.aJ;
      a.bk = a.U & ~a.bk;
      a.bk ^= a.ap;
      a.l ^= a.bk;
      a.bk = a.E | a.ai;
      a.bk ^= a.aO;
      a.ar ^= a.bk;
      a.ax ^= a.bk;
      a.ah ^= a.ax;
      a.ax = a.E | a.ai;
      a.ax ^= a.w;
      a.ax &= ~a.M;
      a.ax |= a.g;
      a.ax ^= a.ar;
      a.ax = a.o & ~a.ax;
      a.ar = a.E | a.be;
      a.ar &= a.M;
      a.ar ^= a.bN;
      a.aQ ^= a.ar;
      a.aA ^= a.aQ;
      // D is updated from aA and immediately used to form aA = T ^ D and to widen aR, so it must
      // change before these dependent fields.
      a.D ^= a.aA;
      a.aA = a.T ^ a.D;
      a.aR |= a.D;
      a.aR ^= a.av;
      // Both lines read the same aR. av keeps the bits of aR that lie outside br, and aR becomes
      // the bits of br that lie outside the old aR; swapping the lines would feed the new aR into
      // av. With aR = 0b1100 and br = 0b1010, av = 0b0100 and aR = 0b0010.
      a.av = a.aR & ~a.br;
      a.aR = a.br & ~a.aR;
      a.bj &= ~a.D;
      a.bj ^= a.bg;
      a.av ^= a.bj;
      a.I ^= a.av;
      a.aR ^= a.bj;
      a.bT ^= a.aR;
      a.bP &= ~a.D;
      a.bP ^= a.aH;
      a.aH = a.bP & ~a.br;
      a.bP = a.br & ~a.bP;
      a.aR = a.T & ~a.D;
      a.bj = a.aR & ~a.L;
      a.av = a.aR & ~a.L;
      a.bg = a.T & a.D;
      a.aQ = a.D & ~a.bg;
      a.ar = a.L | a.aQ;
      // (D | T) & ~D leaves exactly T & ~D: a bit with T = 1 and D = 0 gives 1, and any bit with D
      // = 1 is cleared.
      a.bN = a.D | a.T;
      a.bN &= ~a.D;
      a.bd |= a.D;
      a.bd ^= a.bq;
      a.aH ^= a.bd;
      a.ak ^= a.aH;
      a.bP ^= a.bd;
      a.aa ^= a.bP;
      a.bP = a.D & ~a.T;
      a.bs = a.E ^ a.bs;
      a.aq ^= a.bs;
      a.aq &= ~a.M;
      a.aq ^= a.bW;
      a.aq = a.U & a.aq;
      a.aq ^= a.bL;
      a.aj ^= a.aq;
      // From here the new aj, together with p, x and F, drives a run of masks. Several fields,
      // such as bL and bW or later ce and bd, start from identical expressions like p & ~aj and
      // diverge as separate terms are added.
      a.aq = a.F | a.aj;
      a.bL = a.p & ~a.aj;
      a.bW = a.p & ~a.aj;
      a.bs = a.p & a.aj;
      a.bs = a.F & ~a.bs;
      a.bD ^= a.aj;
      a.bd = a.aj & ~a.x;
      a.aH = a.p & a.bd;
      a.bq = a.aj & ~a.bd;
      a.bk = a.F & ~a.bq;
      a.aO = a.p & ~a.bd;
      a.aO ^= a.bd;
      a.ap = a.aj & a.x;
      a.aJ = a.ap ^ a.p;
      a.aq ^= a.aJ;
      a.aJ &= a.F;
      a.ce = a.p & a.aj;
      a.cg = a.p & ~a.aj;
      a.cg &= a.F;
      a.cg ^= a.bK;
      a.cg = a.h & ~a.cg;
      a.bK = a.p & ~a.aj;
      a.bK ^= a.bd;
      a.bd = a.p & a.aj;
      a.bd ^= a.ap;
      a.bm = a.bd & a.F;
      a.aT = a.bd & ~a.F;
      a.aT ^= a.bd;
      a.aT = a.h & a.aT;
      a.aT = a.N | a.aT;
      a.bd = a.p & a.aj;
      a.bJ = a.p & ~a.aj;
      a.bJ ^= a.ap;
      a.bJ &= a.F;
      a.bJ ^= a.bD;
      a.bJ = a.h & a.bJ;
      // bD is reassigned to x ^ aj. The earlier fold of bD into bJ saw the value from bD's XOR
      // with aj, not this one.
      a.bD = a.x ^ a.aj;
      a.bd ^= a.bD;
      a.bd &= ~a.F;
      a.bd ^= a.bK;
      a.ap = a.p & ~a.bD;
      a.ap &= a.F;
      a.bL ^= a.bD;
      a.bm ^= a.bL;
      a.bm = a.h & a.bm;
      a.bm ^= a.aq;
      a.aJ ^= a.bD;
      a.bG ^= a.aJ;
      a.aJ = a.aj & ~a.bg;
      a.bD = a.x & ~a.aj;
      a.aq = a.F & ~a.bD;
      a.aq ^= a.bK;
      a.aq = a.h & a.aq;
      a.bW ^= a.bD;
      a.bK = a.F & ~a.bW;
      a.bK ^= a.bq;
      a.aq ^= a.bK;
      a.aq &= ~a.N;
      a.aq ^= a.bm;
      a.Y ^= a.aq;
      a.bW = a.F & ~a.bW;
      a.bW ^= a.aO;
      a.cg ^= a.bW;
      a.bW = a.bD | a.aj;
      a.ce ^= a.bW;
      a.bs ^= a.ce;
      a.bs = a.h & a.bs;
      a.bs ^= a.bk;
      a.bs |= a.N;
      a.bs ^= a.bG;
      a.bs ^= a.C;
      a.aH ^= a.bW;
      a.ap ^= a.aH;
      a.bJ ^= a.ap;
      a.bJ &= ~a.N;
      a.bJ ^= a.cg;
      a.ac ^= a.bJ;
      a.bJ = a.p & a.bD;
      a.bJ ^= a.bD;
      a.bJ = a.h & ~a.bJ;
      a.bJ ^= a.bd;
      a.aT ^= a.bJ;
      a.G ^= a.aT;
      // be is cleared where E is set, mixed with ai, masked by M and widened with g, then combined
      // with at before being folded into ax and then into ad.
      a.be &= ~a.E;
      a.be ^= a.ai;
      a.be &= a.M;
      a.be |= a.g;
      a.be ^= a.at;
      a.ax ^= a.be;
      a.ad ^= a.ax;
      // W and aN take their first masks from the new ad; aN becomes the bits of ad that lie
      // outside the old aN.
      a.W &= ~a.ad;
      a.aN = a.ad & ~a.aN;
      a.ax = a.E | a.ai;
      a.ax = a.M & ~a.ax;
      a.an ^= a.ax;
      a.an &= a.o;
      a.an ^= a.ah;
      // Z is updated here, and an, ah, ax, be, at, bJ, cb and cg in the following stretch are
      // masks of Z, f, B and br, so this line must stay ahead of them.
      a.Z ^= a.an;
      a.bM ^= a.Z;
      a.an = a.f | a.Z;
      a.ah = a.B | a.an;
      a.ah |= a.br;
      a.an |= a.B;
      a.ax = a.Z & ~a.f;
      a.be = a.ax & ~a.B;
      a.at = a.ax & ~a.br;
      a.aT = a.ax ^ a.B;
      a.aT ^= a.br;
      a.bJ = a.Z & ~a.ax;
      a.bd = a.br | a.bJ;
      a.bd ^= a.Z;
      a.bD = a.bJ ^ a.B;
      a.bD &= ~a.br;
      a.bD ^= a.cb;
      a.an ^= a.bJ;
      a.an &= ~a.br;
      a.an ^= a.Z;
      a.bJ = a.ax & ~a.B;
      a.cb = a.B | a.ax;
      a.ay ^= a.cb;
      a.cb = a.Z & ~a.B;
      a.cg = a.Z & a.f;
      a.ap = a.f ^ a.Z;
      a.aH = a.ap & ~a.B;
      a.aH ^= a.cg;
      a.cf ^= a.aH;
      a.aH = a.ap & ~a.B;
      a.aH ^= a.ax;
      a.cb ^= a.ap;
      a.cb |= a.br;
      a.ax = a.f & ~a.Z;
      a.cg = a.B | a.ax;
      a.cg ^= a.ap;
      a.cb ^= a.cg;
      a.cg = a.B | a.ax;
      a.cg ^= a.f;
      a.bW = a.br | a.cg;
      a.at ^= a.cg;
      a.cg = a.ax | a.Z;
      a.bG = a.cg & ~a.B;
      a.bA ^= a.bG;
      a.ah ^= a.bG;
      a.bG = a.cg & ~a.B;
      a.bG ^= a.Z;
      a.bW ^= a.bG;
      a.bG = a.cg & ~a.B;
      a.bG ^= a.ap;
      a.bG |= a.br;
      a.bJ ^= a.cg;
      a.bG ^= a.bJ;
      a.bJ = a.ax & ~a.B;
      a.bJ ^= a.ap;
      a.bJ |= a.br;
      a.bJ ^= a.bM;
      a.be ^= a.ax;
      a.be ^= a.br;
      // b, z and H are rewritten in a short chain that ends in aC and m. m must take its new value
      // before the masks on e, bi, bQ and u that follow read it.
      a.b = a.r & ~a.b;
      a.z = a.b & ~a.z;
      a.z = a.H & ~a.z;
      a.aC ^= a.z;
      a.aC |= a.al;
      a.aC ^= a.aZ;
      a.m ^= a.aC;
      a.aC = a.m & ~a.aX;
      a.aC &= ~a.K;
      a.aZ = a.m & a.e;
      a.aZ ^= a.u;
      a.z = a.e ^ a.m;
      // H is taken over as scratch here. Its earlier value was already XORed into aS, so
      // overwriting it does not affect that result.
      a.H = a.m & ~a.bi;
      a.H ^= a.bi;
      a.H |= a.K;
      a.b = a.m & a.e;
      a.b ^= a.as;
      a.as = a.m & ~a.bQ;
      a.as ^= a.bi;
      a.r = a.as | a.K;
      a.r ^= a.z;
      a.as |= a.K;
      a.as ^= a.b;
      a.as |= a.C;
      a.b = a.m & ~a.u;
      a.b ^= a.aU;
      a.H ^= a.b;
      a.ba = a.m & a.ba;
      a.ba |= a.K;
      a.b = a.m & ~a.e;
      a.b ^= a.bQ;
      a.ba ^= a.b;
      a.as ^= a.ba;
      a.bz = a.m & ~a.bz;
      a.bz ^= a.aX;
      a.aC ^= a.bz;
      a.bz = a.m & ~a.bQ;
      a.bz &= ~a.K;
      a.bz ^= a.aZ;
      a.bz &= ~a.C;
      a.bz ^= a.r;
      a.bQ = a.m & a.bQ;
      a.bQ ^= a.bi;
      a.az ^= a.bQ;
      a.az |= a.C;
      a.az ^= a.H;
      // al is updated from H, and H is then rebuilt as F & ~al, so al must change first for H to
      // see the new value.
      a.H = a.ag & ~a.az;
      a.H ^= a.as;
      a.al ^= a.H;
      a.H = a.F & ~a.al;
      a.bi = a.N & ~a.H;
      a.r = a.H ^ a.N;
      a.r &= ~a.ad;
      a.aZ = a.N & a.H;
      a.aZ &= ~a.ad;
      a.aZ ^= a.H;
      a.aX = a.F & ~a.H;
      a.ba = a.N & ~a.aX;
      a.ba ^= a.aX;
      a.aX = a.N & ~a.aX;
      a.aX |= a.ad;
      a.b = a.N & ~a.H;
      a.aU = a.al ^ a.F;
      a.z = a.N & a.aU;
      a.z ^= a.H;
      a.bM = a.N & a.aU;
      a.ap = a.aU ^ a.N;
      a.ap &= ~a.ad;
      a.bi = a.aU ^ a.bi;
      a.aX ^= a.bi;
      a.aU = a.N & ~a.aU;
      a.aU ^= a.H;
      a.W ^= a.aU;
      a.W = a.V & ~a.W;
      a.aU = a.al & a.F;
      a.aU = a.N & a.aU;
      a.aU ^= a.F;
      a.aU |= a.ad;
      a.H = a.N & ~a.al;
      a.aU ^= a.H;
      a.bu = a.al & ~a.bu;
      a.bu ^= a.am;
      a.m ^= a.bu;
      a.ci &= ~a.al;
      a.ci ^= a.aI;
      a.E ^= a.ci;
      a.ci = a.al | a.F;
      a.bo ^= a.ci;
      a.bu = a.ad & ~a.bo;
      a.bu ^= a.ba;
      a.bu = a.V & ~a.bu;
      a.bo |= a.ad;
      a.am = a.ad & ~a.ci;
      a.am ^= a.bi;
      a.am &= a.V;
      a.bi = a.N & a.al;
      a.bh = a.al & ~a.bh;
      a.bh ^= a.aI;
      a.A ^= a.bh;
      a.bh = a.Y & a.A;
      a.aI = a.I ^ a.A;
      a.H = a.I & a.A;
      a.cg = a.I & ~a.A;
      a.bk = a.A | a.cg;
      a.ce = a.A & ~a.I;
      a.aO = a.A | a.I;
      a.aq = a.N & ~a.al;
      a.aq ^= a.al;
      a.bm = a.aq & ~a.ad;
      a.cc = a.al & a.cc;
      a.cc ^= a.s;
      a.O ^= a.cc;
      a.bt = a.al ^ a.bt;
      a.aN ^= a.bt;
      a.ap ^= a.bt;
      a.ap &= a.V;
      a.ap ^= a.aN;
      a.aN = a.al & ~a.F;
      a.bM ^= a.aN;
      a.r ^= a.bM;
      a.W ^= a.r;
      a.bv ^= a.aN;
      a.bv &= ~a.ad;
      a.bv ^= a.z;
      a.bv &= a.V;
      a.bv ^= a.aZ;
      a.bv |= a.aL;
      a.bi ^= a.aN;
      a.bi = a.V & ~a.bi;
      a.bi ^= a.aX;
      a.bv ^= a.bi;
      a.i ^= a.bv;
      a.bv = a.N & a.aN;
      a.bv ^= a.aN;
      a.bv &= ~a.ad;
      a.bv ^= a.ci;
      a.bu ^= a.bv;
      a.bu &= ~a.aL;
      a.bu ^= a.W;
      a.bu ^= a.ag;
      a.b ^= a.aN;
      a.bm ^= a.b;
      a.am ^= a.bm;
      a.aN = a.F | a.aN;
      a.bm = a.aN ^ a.N;
      a.bm &= ~a.ad;
      a.bm ^= a.aq;
      a.bm = a.V & ~a.bm;
      a.bm ^= a.aU;
      a.bm |= a.aL;
      a.bm ^= a.ap;
      // ai changes here, and the masks that follow pair it with E in several forms. ap, aq and W
      // all start as ai & ~E.
      a.ai ^= a.bm;
      a.bm = a.E | a.ai;
      a.bm ^= a.ai;
      a.ap = a.ai & ~a.E;
      a.aU = a.ai & ~a.bs;
      a.aq = a.ai & ~a.E;
      a.b = a.E | a.ai;
      a.W = a.ai & ~a.E;
      a.aN = a.N & a.aN;
      a.aN ^= a.ci;
      a.bo ^= a.aN;
      a.bo &= a.V;
      a.aN = a.ad | a.aN;
      a.aN ^= a.ba;
      a.bo ^= a.aN;
      a.bo &= ~a.aL;
      a.bo ^= a.am;
      a.k ^= a.bo;
      a.az &= ~a.ag;
      a.az ^= a.as;
      a.ab ^= a.az;
      a.az = a.D ^ a.ab;
      a.az &= ~a.L;
      a.as = a.ab & a.bg;
      a.as &= ~a.L;
      a.bo = a.ab & a.bP;
      a.bo ^= a.aA;
      a.bo &= ~a.L;
      a.am = a.ab & a.aA;
      a.am ^= a.aA;
      a.aN = a.ab & ~a.D;
      a.aN &= a.L;
      a.ba = a.ab & ~a.T;
      a.bj ^= a.ba;
      a.bj &= a.aj;
      a.ba = a.ab & ~a.T;
      a.ba ^= a.aQ;
      a.bo ^= a.ba;
      a.bj ^= a.bo;
      a.bj |= a.h;
      a.bo = a.aR ^ a.ab;
      a.bo ^= a.L;
      a.ba = a.ab & ~a.D;
      a.ba ^= a.D;
      a.ci = a.ba & ~a.L;
      a.ci ^= a.aA;
      a.ba = a.L | a.ba;
      a.ba = a.ab ^ a.ba;
      a.ba &= a.aj;
      a.ba ^= a.ci;
      a.bj ^= a.ba;
      // c is updated from bj, and bj is then reused as c & ~bT alongside ba and bv; the XOR must
      // come first so that these read the new c.
      a.c ^= a.bj;
      a.bj = a.c & ~a.bT;
      a.ba = a.c & ~a.bT;
      a.ci = a.cg & a.c;
      a.ci |= a.k;
      a.bv = a.c & ~a.bT;
      a.bv ^= a.c;
      a.bi = a.aI & ~a.c;
      a.aX = a.c & ~a.ce;
      a.aX &= ~a.k;
      a.aZ = a.ab & ~a.D;
      a.aZ ^= a.bg;
      a.av ^= a.aZ;
      a.av &= a.aj;
      a.aZ = a.ab & a.bg;
      a.aZ ^= a.aA;
      a.z = a.ab & a.T;
      a.aN ^= a.z;
      a.aN &= a.aj;
      a.aN ^= a.as;
      a.aN |= a.h;
      a.z |= a.L;
      a.z ^= a.am;
      a.av ^= a.z;
      a.aR = a.ab & a.aR;
      a.aR = a.D ^ a.aR;
      a.ar ^= a.aR;
      a.ar = a.aj & ~a.ar;
      a.bP ^= a.ab;
      a.aR = a.ab & ~a.bg;
      a.aR = a.bN ^ a.aR;
      a.aR = a.L & ~a.aR;
      a.aR ^= a.aZ;
      a.aJ ^= a.aR;
      a.aN ^= a.aJ;
      a.e ^= a.aN;
      // Once e is updated, this block builds a family of masks from e, A and Y. Many start from Y
      // & bN with bN = e & ~A; bN is overwritten with Y & ~bN ^ A only after those copies are
      // taken.
      a.aN = a.m & a.e;
      a.aJ = a.e & a.A;
      a.aR = a.Y & a.aJ;
      a.bh ^= a.aJ;
      a.bN = a.e & ~a.A;
      a.z = a.e & ~a.bN;
      a.am = a.Y & ~a.z;
      a.as = a.Y & ~a.bN;
      a.r = a.Y & a.bN;
      a.bM = a.Y & a.bN;
      a.bt = a.Y & a.bN;
      a.bt ^= a.A;
      a.aR ^= a.bN;
      a.cc = a.Y & a.bN;
      a.bN = a.Y & ~a.bN;
      a.bN ^= a.A;
      a.s = a.Y & ~a.e;
      a.s ^= a.e;
      a.bK = a.A ^ a.e;
      a.as ^= a.bK;
      a.bq = a.Y & ~a.bK;
      a.bq ^= a.aJ;
      a.aJ = a.Y & a.bK;
      a.aJ ^= a.z;
      a.z = a.A | a.e;
      a.cc ^= a.z;
      a.am ^= a.z;
      a.bL = a.Y & ~a.e;
      a.bL ^= a.bK;
      a.aB = a.Y & ~a.e;
      a.aB ^= a.z;
      a.z = a.A & ~a.e;
      a.bR = a.Y & a.z;
      a.bM ^= a.z;
      a.bH = a.z | a.e;
      a.by = a.Y & a.bH;
      a.by ^= a.bK;
      a.bB = a.Y & a.bH;
      a.bB ^= a.A;
      a.bY = a.ab & ~a.aQ;
      a.bY ^= a.aA;
      a.bY |= a.L;
      a.bY ^= a.aZ;
      a.ar ^= a.bY;
      a.ar &= ~a.h;
      a.ar ^= a.av;
      // q changes, and four combinations with G follow. The first pair reduces to q | G: a bit
      // with q = 0, G = 1 gives 0 ^ 1 = 1, and q = 1, G = 0 gives 1 ^ 0 = 1.
      a.q ^= a.ar;
      a.ar = a.q & ~a.G;
      a.ar ^= a.G;
      a.av = a.q & ~a.G;
      a.bY = a.G ^ a.q;
      a.aZ = a.q & a.G;
      a.aQ = a.ab & ~a.aQ;
      a.aQ ^= a.bg;
      a.az ^= a.aQ;
      a.aQ = a.aj & ~a.az;
      a.aQ ^= a.bo;
      a.az = a.aj & a.az;
      a.bo = a.T ^ a.ab;
      a.bo &= ~a.L;
      a.bo ^= a.bP;
      a.az ^= a.bo;
      a.az &= ~a.h;
      a.az ^= a.aQ;
      // w changes and is combined with ai and E into az, bo, aE and related masks. az is
      // reassigned several times in this block, each time from its previous value or from w and
      // ai.
      a.w ^= a.az;
      a.az = a.ai | a.w;
      a.W ^= a.az;
      a.aQ = a.az & ~a.ai;
      a.aQ = a.E | a.aQ;
      a.bo = a.w & a.ai;
      a.bP = a.E | a.bo;
      a.bP ^= a.az;
      a.bg = a.E | a.bo;
      a.aA = a.ai & ~a.bo;
      a.bC = a.aA ^ a.E;
      a.aq ^= a.w;
      a.aE = a.w ^ a.ai;
      a.aD = a.E | a.aE;
      a.aD ^= a.bo;
      a.aY = a.aE & ~a.E;
      a.aY ^= a.az;
      a.az = a.w & ~a.ai;
      a.bg ^= a.az;
      a.ae = a.az & ~a.E;
      a.ae ^= a.ai;
      a.bp = a.az & ~a.E;
      a.az = a.az & ~a.E;
      a.az ^= a.aE;
      // aK collects bQ, C and aC, and aC is then rebuilt as ag & ~aK, so aK must be complete
      // before that mask is taken.
      a.aK ^= a.bQ;
      a.aK |= a.C;
      a.aK ^= a.aC;
      a.aC = a.ag & ~a.aK;
      a.aC ^= a.bz;
      a.X ^= a.aC;
      a.bI |= a.X;
      a.bI ^= a.aV;
      a.bI |= a.bE;
      a.au |= a.X;
      a.au ^= a.bx;
      a.bU |= a.X;
      a.bU ^= a.ao;
      a.bU &= ~a.bE;
      a.bO &= ~a.X;
      a.bO ^= a.aW;
      a.aw |= a.X;
      a.aw ^= a.bc;
      a.aw |= a.bE;
      a.aw ^= a.bO;
      // o changes from the aw chain; aw is then reused as o | E and bO as b & ~o, and both need
      // the updated o.
      a.o ^= a.aw;
      a.aw = a.o | a.E;
      a.bO = a.b & ~a.o;
      a.bZ |= a.X;
      a.bZ ^= a.ch;
      a.bI ^= a.bZ;
      // a.a is updated from bI, and bI is immediately recycled as G & ~a, so every mask on ac that
      // follows sees the new a.
      a.a ^= a.bI;
      a.bI = a.G & ~a.a;
      a.bI = a.i & ~a.bI;
      // bZ, ch, ao, bx and aV start as ac & ~a, and bc and aW start as ac & a. They diverge only
      // where later terms are added.
      a.bZ = a.ac & ~a.a;
      a.ch = a.ac & ~a.a;
      a.bc = a.ac & a.a;
      a.aW = a.ac & a.a;
      a.aW = a.E & ~a.aW;
      a.ao = a.ac & ~a.a;
      a.av &= a.a;
      a.bY &= ~a.a;
      a.bx = a.ac & ~a.a;
      a.bx &= a.E;
      a.aV = a.ac & ~a.a;
      a.n &= ~a.X;
      a.n ^= a.bX;
      a.n |= a.bE;
      a.n ^= a.au;
      a.K ^= a.n;
      a.bV &= ~a.X;
      a.bV ^= a.bw;
      a.bU ^= a.bV;
      a.bb ^= a.bU;
      a.bU = a.bb & a.ce;
      a.bU &= ~a.c;
      a.bV = a.ce ^ a.bb;
      a.bV |= a.c;
      a.bw = a.bb & a.I;
      a.bw ^= a.H;
      a.H = a.bw & ~a.c;
      a.n = a.bb & a.bk;
      a.n |= a.c;
      a.au = a.bb & ~a.aO;
      a.au ^= a.aI;
      a.bi ^= a.au;
      a.bi &= ~a.k;
      a.bi ^= a.bU;
      a.bU = a.bb & ~a.I;
      a.bU ^= a.aI;
      a.n ^= a.bU;
      a.bU = a.bb & a.I;
      a.bU ^= a.I;
      a.bU |= a.c;
      a.cg = a.bb & a.cg;
      a.bV ^= a.cg;
      a.bV |= a.k;
      a.cg = a.bb & a.I;
      a.cg ^= a.ce;
      a.cg &= ~a.c;
      a.cg ^= a.bw;
      a.cg &= ~a.k;
      a.cg ^= a.n;
      a.n = a.c | a.bb;
      a.n &= a.k;
      a.bw = a.bb & ~a.aI;
      a.bw ^= a.I;
      a.bX = a.c | a.bw;
      a.aC = a.bb & ~a.I;
      a.aC |= a.c;
      a.aC ^= a.bw;
      a.aO = a.bb & ~a.aO;
      a.aO ^= a.ce;
      a.bw = a.bb & a.ce;
      a.bw ^= a.A;
      a.bw |= a.c;
      a.bw ^= a.au;
      a.aX ^= a.bw;
      a.bw = a.bb & ~a.A;
      a.bw ^= a.aI;
      a.bU ^= a.bw;
      a.n ^= a.bU;
      a.bU = a.k | a.bU;
      a.bU ^= a.aC;
      a.H ^= a.bw;
      a.H |= a.k;
      a.H ^= a.aO;
      a.aO = a.bb & ~a.ce;
      a.aO ^= a.I;
      a.aO &= ~a.c;
      a.bV ^= a.aO;
      a.bk = a.bb & a.bk;
      a.bk ^= a.ce;
      a.bX ^= a.bk;
      a.ci ^= a.bX;
      // ag is rebuilt from aK and bz before being XORed into J. The old ag was last read when aC
      // and az were formed above.
      a.ag = a.aK & ~a.ag;
      a.ag ^= a.bz;
      a.J ^= a.ag;
      a.cf |= a.J;
      a.cf ^= a.bD;
      a.cf &= a.R;
      a.an &= ~a.J;
      a.an ^= a.be;
      a.ax |= a.J;
      a.ax ^= a.aT;
      a.aT = a.t & ~a.J;
      a.be = a.t & ~a.aT;
      a.bD = a.d | a.be;
      a.ag = a.B | a.be;
      a.be = a.B | a.be;
      a.be = a.af & a.be;
      a.bz = a.aT & ~a.B;
      a.bz = a.aT ^ a.bz;
      a.bz = a.af & a.bz;
      a.cb &= ~a.J;
      a.cb ^= a.bW;
      a.cf ^= a.cb;
      // g is updated from cf. Then cf = g | bs followed by bs ^ cf reduces to g & ~bs: g = 1, bs =
      // 0 gives 1 ^ 0 = 1, while g = 1, bs = 1 gives 1 ^ 1 = 0.
      a.g = a.cf ^ a.g;
      a.cf = a.g | a.bs;
      a.cf = a.bs ^ a.cf;
      a.cb = a.cf & a.ai;
      a.cf &= a.ai;
      a.bW = a.ai & ~a.g;
      a.bW = a.aa & ~a.bW;
      a.aK = a.g | a.bs;
      a.bX = a.aK & ~a.ai;
      a.aK |= a.ai;
      a.bk = a.J ^ a.B;
      a.bk = a.af & a.bk;
      a.ce = a.J & ~a.B;
      a.ce = a.t ^ a.ce;
      a.ce = a.af & ~a.ce;
      a.ce ^= a.t;
      a.ce |= a.d;
      a.ce ^= a.bz;
      a.ce &= ~a.l;
      a.bA |= a.J;
      a.bA ^= a.ah;
      a.bA = a.R & ~a.bA;
      a.bA ^= a.an;
      // bF is updated and then used to clear bits in bV, aX and bv, to form c & ~bF, and to widen
      // bi and H, so all of these must follow the XOR.
      a.bF ^= a.bA;
      a.bV &= ~a.bF;
      a.bV ^= a.n;
      a.N ^= a.bV;
      a.aX &= ~a.bF;
      a.aX ^= a.ci;
      a.T ^= a.aX;
      a.aX = a.c & ~a.bF;
      a.bi |= a.bF;
      a.bi ^= a.cg;
      a.bE ^= a.bi;
      a.H |= a.bF;
      a.H ^= a.bU;
      a.H ^= a.R;
      a.bv &= ~a.bF;
      a.ay |= a.J;
      a.ay ^= a.bd;
      a.ay &= a.R;
      // bd becomes J ^ t and is folded into cd. cd is read for bU before it is widened with af.
      a.bd = a.J ^ a.t;
      a.cd ^= a.bd;
      a.bU = a.cd ^ a.af;
      a.cd |= a.af;
      a.bi = a.J & ~a.t;
      a.cg = a.bi ^ a.B;
      a.cg ^= a.af;
      a.aP ^= a.bi;
      a.be ^= a.aP;
      a.be &= ~a.d;
      a.ci = a.bi & ~a.B;
      a.bV = a.bi & ~a.B;
      a.bV ^= a.aT;
      a.ag ^= a.bi;
      a.n = a.af & ~a.ag;
      a.n ^= a.bV;
      a.be ^= a.n;
      a.ag &= a.af;
      // n is computed twice from J & ~B: first combined with aT and folded into bk, then masked by
      // af. The final values of bA, bk, n and bV stay in the shared state after the call returns.
      a.n = a.J & ~a.B;
      a.n ^= a.aT;
      a.bk ^= a.n;
      a.bk &= ~a.d;
      a.n = a.J & ~a.B;
      a.n = a.af & ~a.n;
      a.bV = a.B | a.J;
      a.bV ^= a.aT;
      a.bA = a.bV | a.af;
   }
}
