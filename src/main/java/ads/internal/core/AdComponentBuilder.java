/*
 * Builds a graph of ju1 providers from the app component al, the request module or and the ad
 * module dp, then serves values from it through the zo overrides. The constructor assigns each
 * provider after the providers it takes as inputs. Same-typed providers are collected into set
 * providers through iu1 builders, and each set feeds one aggregator such as rv, aw, qu or jv. Most
 * providers pass through memoized. Methods a to e return single aggregators, and f and g pack nine
 * of them into zzcvs or zzcvm. h rebuilds the session object by hand, and createSignalsBundle
 * assembles a fresh twelve-entry set for f, g and h on every call.
 */
package ads.internal.core;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzbqm;
import com.google.android.gms.internal.ads.zzcvm;
import com.google.android.gms.internal.ads.zzcvs;
import com.google.android.gms.internal.ads.zzcwz;

import ads.internal.core.ak;
import ads.internal.core.al;
import ads.internal.core.an;
import ads.internal.core.ap;
import ads.internal.core.at;
import ads.internal.core.aw;
import ads.internal.core.bi;
import ads.internal.core.bn;
import ads.internal.core.bq;
import ads.internal.core.bt;
import ads.internal.core.bv;
import ads.internal.core.bw;
import ads.internal.core.c71;
import ads.internal.core.ct;
import ads.internal.core.cv;
import ads.internal.core.d41;
import ads.internal.core.d52;
import ads.internal.core.d71;
import ads.internal.core.dp;
import ads.internal.core.dt;
import ads.internal.core.ep;
import ads.internal.core.et;
import ads.internal.core.ev;
import ads.internal.core.f10;
import ads.internal.core.ft;
import ads.internal.core.fu1;
import ads.internal.core.fv;
import ads.internal.core.fw;
import ads.internal.core.g52;
import ads.internal.core.g71;
import ads.internal.core.gp;
import ads.internal.core.gp0;
import ads.internal.core.gt;
import ads.internal.core.hb;
import ads.internal.core.hn;
import ads.internal.core.hp;
import ads.internal.core.ht;
import ads.internal.core.hv;
import ads.internal.core.hx;
import ads.internal.core.i00;
import ads.internal.core.ia0;
import ads.internal.core.ic0;
import ads.internal.core.in;
import ads.internal.core.ip;
import ads.internal.core.it;
import ads.internal.core.iu1;
import ads.internal.core.iv;
import ads.internal.core.j00;
import ads.internal.core.jh0;
import ads.internal.core.jp;
import ads.internal.core.ju;
import ads.internal.core.ju1;
import ads.internal.core.jv;
import ads.internal.core.jw;
import ads.internal.core.k00;
import ads.internal.core.kn;
import ads.internal.core.kp;
import ads.internal.core.ks;
import ads.internal.core.ku;
import ads.internal.core.kv;
import ads.internal.core.kw;
import ads.internal.core.lb;
import ads.internal.core.lc0;
import ads.internal.core.ld0;
import ads.internal.core.ln;
import ads.internal.core.lp;
import ads.internal.core.ls;
import ads.internal.core.lu;
import ads.internal.core.lv;
import ads.internal.core.lw;
import ads.internal.core.ma0;
import ads.internal.core.mh0;
import ads.internal.core.mp;
import ads.internal.core.mq;
import ads.internal.core.ms;
import ads.internal.core.mu;
import ads.internal.core.n00;
import ads.internal.core.n92;
import ads.internal.core.nd;
import ads.internal.core.nn;
import ads.internal.core.np;
import ads.internal.core.nr;
import ads.internal.core.ns;
import ads.internal.core.nw;
import ads.internal.core.o00;
import ads.internal.core.oa0;
import ads.internal.core.ok;
import ads.internal.core.on;
import ads.internal.core.op;
import ads.internal.core.or;
import ads.internal.core.oq;
import ads.internal.core.os;
import ads.internal.core.ou;
import ads.internal.core.p00;
import ads.internal.core.pa0;
import ads.internal.core.pn;
import ads.internal.core.pp;
import ads.internal.core.pq;
import ads.internal.core.pr;
import ads.internal.core.ps;
import ads.internal.core.pu;
import ads.internal.core.q00;
import ads.internal.core.qc1;
import ads.internal.core.qn;
import ads.internal.core.qp;
import ads.internal.core.qr;
import ads.internal.core.qs;
import ads.internal.core.qu;
import ads.internal.core.qv;
import ads.internal.core.qx;
import ads.internal.core.r00;
import ads.internal.core.r31;
import ads.internal.core.r41;
import ads.internal.core.ra0;
import ads.internal.core.rn;
import ads.internal.core.rp;
import ads.internal.core.rq;
import ads.internal.core.rr;
import ads.internal.core.rs;
import ads.internal.core.rv;
import ads.internal.core.rx;
import ads.internal.core.s31;
import ads.internal.core.s41;
import ads.internal.core.sn;
import ads.internal.core.sp;
import ads.internal.core.sq;
import ads.internal.core.sr;
import ads.internal.core.ss;
import ads.internal.core.sw;
import ads.internal.core.sx;
import ads.internal.core.t31;
import ads.internal.core.tc1;
import ads.internal.core.tp;
import ads.internal.core.tr;
import ads.internal.core.ts;
import ads.internal.core.tu;
import ads.internal.core.tw;
import ads.internal.core.ud0;
import ads.internal.core.up;
import ads.internal.core.uq;
import ads.internal.core.ur;
import ads.internal.core.us;
import ads.internal.core.uw;
import ads.internal.core.ux;
import ads.internal.core.vq;
import ads.internal.core.vs;
import ads.internal.core.vx;
import ads.internal.core.w6;
import ads.internal.core.wm;
import ads.internal.core.wq;
import ads.internal.core.wr;
import ads.internal.core.ws;
import ads.internal.core.wt;
import ads.internal.core.wu;
import ads.internal.core.x00;
import ads.internal.core.x20;
import ads.internal.core.xn;
import ads.internal.core.xs;
import ads.internal.core.xt1;
import ads.internal.core.xw;
import ads.internal.core.y90;
import ads.internal.core.yx;
import ads.internal.core.zo;
import ads.internal.core.zs;
import ads.internal.core.zt1;
import ads.internal.core.zx;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

/**
 * Overrides methods a through h of zo, and each override reads only fields that the constructor
 * has already assigned.
 */
public final class AdComponentBuilder extends zo {
  /**
   * Holds the shared app-wide providers (V, m, A2 and the numbered set entries) that the
   * constructor and createSignalsBundle read directly.
   */
  public final al appComponent;
  public final qs eventRegistry;
  public final mu listenerSet;
  /**
   * signalStore and pendingQueue are set by field initializers, so they already exist when the
   * constructor body passes them into it, ht, bt and ra0.
   */
  public final ss signalStore = new ss();
  public final oa0 pendingQueue = new oa0();

  /**
   * Every field below is assigned once in the constructor, and no method reassigns it.
   */
  public ju1<s31> scheduleProvider;
  public ju1 contextProvider;
  public ju1<j00<lv>> eventListenerProvider;
  public ju1<w6> jsonProvider;
  public ju1<JSONObject> requestJsonProvider;
  public ju1<d52> requestProvider;
  public ju1<in> configProvider;
  public ju1<an> adConfigProvider;
  public ju1<kn> responseProvider;
  public ju1<Set<j00<lv>>> responseSetProvider;
  public ju1<bi> infoProvider;
  public ju1<ma0> signalsProvider;
  public ju1<j00<lv>> signalEntryProvider;
  public ju1<Set<j00<lv>>> signalSetProvider;
  public ju1<kv> signalProvider;
  public ju1<hx> taskExecutorProvider;
  public ju1<j00<pu>> eventEntryProvider;
  public ju1<d41> networkProvider;
  public ju1<t31> configuratorProvider;
  public ju1<s41> resultProvider;
  public ju1<View> viewProvider;
  public ju1<wm> serviceProvider;
  public ju1<j00<pu>> eventSinkProvider;
  public ju1<Set<j00<pu>>> eventSetProvider;
  public ju1<qv> bannerProvider;
  public ju1<ic0> moduleProvider;
  public ju1<jh0> moduleConfigProvider;
  public ju1<j00<n92>> n92ProviderA;
  public ju1<j00<n92>> n92ProviderB;
  public ju1<j00<n92>> n92ProviderC;
  public ju1<Set<j00<n92>>> n92SetProvider;
  public ju1<ou> rewardProvider;
  public ju1<mq> clientProvider;
  public ju1<j00<iv>> ivProviderA;
  public ju1<j00<iv>> ivProviderB;
  public ju1<j00<iv>> ivProviderC;
  public ju1<j00<xw>> xwProvider;
  public ju1<Set<j00<xw>>> xwSetProvider;
  public ju1<sw> swProvider;
  public ju1<j00<iv>> ivProviderD;
  public ju1<j00<iv>> ivProviderE;
  public ju1<Set<j00<iv>>> ivSetProviderA;
  public ju1<Set<j00<iv>>> ivSetProviderB;
  public ju1<hv> correlatorProvider;
  public ju1<r00> r00Provider;
  public ju1<j00<o00>> o00Provider;
  public ju1<Set<j00<o00>>> o00SetProvider;
  public ju1<n00> settingsProvider;
  public ju1<j00<kw>> kwProviderA;
  public ju1<j00<kw>> kwProviderB;
  public ju1<Set<j00<kw>>> kwSetProvider;
  public ju1<jw> jwProvider;
  public ju1<oq> oqProvider;
  public ju1<j00<fw>> fwProvider;
  public ju1<rr> rrProvider;
  public ju1<j00<i.f.b.b.a.a0.a.o_2>> o2ProviderA;
  public ju1<j00<i.f.b.b.a.a0.a.o_2>> o2ProviderB;
  public ju1<Set<j00<i.f.b.b.a.a0.a.o_2>>> o2SetProvider;
  public ju1<nw> nwProvider;
  public ju1<Set<j00<i.f.b.b.a.s_2.a>>> s2SetProvider;
  public ju1<x00> x00Provider;
  public ju1<j00<yx>> yxProvider;
  public ju1<Set<j00<yx>>> yxSetProvider;
  public ju1<ux> uxProvider;
  public ju1<j00<ev>> evProviderA;
  public ju1<j00<ev>> evProviderB;
  public ju1<Set<j00<ev>>> evSetProvider;
  public ju1<bv> bvProvider;
  public ju1<j00<tu>> tuProvider;
  public ju1<Set<j00<tu>>> tuSetProvider;
  public ju1<wu> wuProvider;
  public ju1<Set<j00<fw>>> fwSetProviderA;
  public ju1<j00<fw>> fwProviderA;
  public ju1<j00<fw>> fwProviderB;
  public ju1<j00<fw>> fwProviderC;
  public ju1<Set<j00<fw>>> fwSetProviderB;
  public ju1<bw> bwProvider;
  public ju1<String> stringProvider;
  public ju1<zzbqm> zzbqmProvider;
  public ju1<wq> adRendererProvider;
  public ju1<r31> r31Provider;
  public ju1<uq> uqProvider;
  public ju1<zzcwz> zzcwzProvider;
  public ju1 sessionProvider;
  public ju1<ap> apProvider;
  public ju1<Set<j00<g52>>> g52SetProviderA;
  public ju1<lb> lbProvider;
  public ju1<sq> sqProvider;
  public ju1<j00<g52>> g52ProviderA;
  public ju1<Set<j00<g52>>> g52SetProviderB;
  public ju1<Set<j00<g52>>> g52SetProviderC;
  public ju1<i00> i00Provider;
  public ju1<hb> hbProvider;
  public ju1<i.f.b.b.a.a0.c> cProvider;
  public ju1<j00<vx>> vxProvider;
  public ju1<Set<j00<vx>>> vxSetProvider;
  public ju1<qx> qxProvider;
  public ju1<y90> adPipelineProvider;

  public final dp adModule;
  public final or adRequestModule;

  /**
   * Order matters throughout this constructor: a provider passed as an input must already be
   * assigned, or the field's null default is passed instead.
   */
  public AdComponentBuilder(al appComponent, or adRequestModule, dp adModule, ok unusedModule) {
    this.appComponent = appComponent;
    this.adModule = adModule;
    this.adRequestModule = adRequestModule;

    // eventRegistry and listenerSet are created here because cProvider and hbProvider take them as
    // inputs near the end.
    this.eventRegistry = new qs();
    this.listenerSet = new mu();

    // scheduleProvider comes first and is left unwrapped, because about twenty later providers,
    // among them contextProvider, take it as an input.
    this.scheduleProvider = new nr(adRequestModule);
    this.contextProvider =
        memoized(
            new wt(
                this.appComponent.V,
                this.scheduleProvider,
                this.appComponent.A2.g0));

    // eventListenerProvider takes the same two inputs, signalStore and contextProvider, as
    // fwProvider, but through it instead of ht.
    this.eventListenerProvider = memoized(new it(this.signalStore, this.contextProvider));
    this.jsonProvider = memoized(new pn(this.appComponent.A2.h0));

    // requestJsonProvider is shared by requestProvider and by the three response-derived set
    // providers sn, nn and rn.
    this.requestJsonProvider = memoized(new xn(this.scheduleProvider));
    this.requestProvider = memoized(new qn(
        this.scheduleProvider,
        this.appComponent.A2.h,
        this.requestJsonProvider,
        bq.a));

    // configProvider needs requestProvider, which is assigned just above.
    this.configProvider = memoized(new hn(this.appComponent.m, this.requestProvider));

    this.adConfigProvider = memoized(new on(this.requestProvider, this.jsonProvider, (ju1) d71.a));
    // responseProvider feeds three set providers, responseSetProvider, ivSetProviderA and
    // g52SetProviderB, and each pairs it with g71.a and requestJsonProvider.
    this.responseProvider = memoized(ln.a(this.jsonProvider, this.configProvider, this.appComponent.A2.o, this.adConfigProvider, this.appComponent.A2.q));
    this.responseSetProvider = memoized(new sn(this.responseProvider, (ju1) g71.a, this.requestJsonProvider));

    // infoProvider, signalsProvider and signalEntryProvider form an unwrapped chain. Its last step
    // puts the signalsProvider output together with the shared pendingQueue.
    this.infoProvider = new tp(adModule);
    this.signalsProvider = new pa0(this.infoProvider);
    this.signalEntryProvider = new ra0(this.pendingQueue, this.signalsProvider);

    // In every iu1 builder here, the two counts equal the numbers of providers later added to list
    // a and to list b. For this builder that is 2 and 3. List a takes providers typed as a single
    // j00 entry, and list b takes providers typed as a Set of them.
    iu1 signalSetBuilder = fu1.a(2, 3);

    signalSetBuilder.b.add(appComponent.O1);
    signalSetBuilder.b.add(appComponent.P1);
    signalSetBuilder.a.add(this.eventListenerProvider);
    signalSetBuilder.b.add(this.responseSetProvider);
    signalSetBuilder.a.add(this.signalEntryProvider);

    // The built set is handed to rv, and the resulting signalProvider is what a() returns.
    this.signalSetProvider = signalSetBuilder.a();
    this.signalProvider = memoized(new rv(this.signalSetProvider));

    // The rx.a executor is paired with appComponent.A2.o in seven single-entry providers: us, vs,
    // at, et, zs, ct and ws.
    this.taskExecutorProvider = memoized(rx.a);
    this.eventEntryProvider =
        memoized(new us(
          this.taskExecutorProvider,
          this.appComponent.A2.o));
    // networkProvider and configuratorProvider are both read from adRequestModule. resultProvider
    // needs configuratorProvider, so both come before it.
    this.networkProvider = new sr(adRequestModule);

    this.configuratorProvider = new pr(adRequestModule);

    this.resultProvider = memoized(new r41(this.appComponent.A2.K,
      this.appComponent.A2.L, this.scheduleProvider,
      this.configuratorProvider));

    this.viewProvider =  new hp(adModule);
    // serviceProvider combines eleven inputs. It is later paired with g71.a in ns, ks, ps, ms and
    // os, and createSignalsBundle reads it directly.
    this.serviceProvider =
        memoized(bn.a(
            this.appComponent.m,
            (ju1) g71.a,
            this.appComponent.A2.m,
            this.networkProvider,
            this.scheduleProvider,
            this.appComponent.c1,
            this.resultProvider,
            this.viewProvider,
            this.appComponent.A2.I,
            this.appComponent.h1,
            this.appComponent.A2.i0));

    this.eventSinkProvider = new ns(
      this.serviceProvider, (ju1) g71.a);

    // Three single providers go in list a (Q1, eventEntryProvider, eventSinkProvider) and two sets
    // go in list b (R1, S1).
    iu1 eventSetBuilder = fu1.a(3, 2);

    eventSetBuilder.a.add(appComponent.Q1);
    eventSetBuilder.b.add(appComponent.R1);
    eventSetBuilder.b.add(appComponent.S1);
    eventSetBuilder.a.add(this.eventEntryProvider);
    eventSetBuilder.a.add(this.eventSinkProvider);

    this.eventSetProvider = eventSetBuilder.a();
    // bannerProvider is reused by rrProvider, by adPipelineProvider and by f, g and b.
    this.bannerProvider = memoized(new aw(this.eventSetProvider));

    // moduleProvider and moduleConfigProvider share five inputs (m, A2.b0, network, schedule,
    // A2.K). Each of gt, ft, dt and xs takes the two as a pair, with g71.a between them.
    this.moduleProvider = memoized(lc0.a(
        this.appComponent.m,
        this.appComponent.A2.b0,
        this.appComponent.A2.M,
        this.networkProvider,
        this.scheduleProvider,
        this.appComponent.A2.K));
    this.moduleConfigProvider = memoized(mh0.a(
        this.appComponent.m,
        this.appComponent.A2.b0,
        this.networkProvider,
        this.scheduleProvider,
        this.appComponent.A2.K,
        this.appComponent.A2.n,
        this.appComponent.r));

    this.n92ProviderA =
        memoized(new gt(this.moduleProvider, (ju1) g71.a, this.moduleConfigProvider));
    this.n92ProviderB =
        memoized(new vs(
          this.taskExecutorProvider,
          this.appComponent.A2.o));

    this.n92ProviderC =
        new ks(this.serviceProvider, (ju1) g71.a);

    // Five single providers (T1, U1 and n92ProviderA to C) and two sets (V1, W1) feed qu, which
    // becomes rewardProvider.
    iu1 n92SetBuilder = fu1.a(5, 2);

    n92SetBuilder.a.add(appComponent.T1);
    n92SetBuilder.a.add(appComponent.U1);
    n92SetBuilder.b.add(appComponent.V1);
    n92SetBuilder.b.add(appComponent.W1);
    n92SetBuilder.a.add(this.n92ProviderA);
    n92SetBuilder.a.add(this.n92ProviderB);
    n92SetBuilder.a.add(this.n92ProviderC);

    this.n92SetProvider = n92SetBuilder.a();
    this.rewardProvider = memoized(new qu(this.n92SetProvider));

    // clientProvider feeds ivProviderA and fwProviderA, and createSignalsBundle also wraps it
    // directly with nd.e.
    this.clientProvider =
        memoized(new pq(this.appComponent.m, this.infoProvider, this.scheduleProvider, this.appComponent.A2.h));

    this.ivProviderA = new np(adModule, this.clientProvider);
    this.ivProviderB = memoized(new ft(moduleProvider, (ju1) g71.a, moduleConfigProvider));
    this.ivProviderC = memoized(new at(taskExecutorProvider, appComponent.A2.o));
    this.xwProvider =
        memoized(new et(
          this.taskExecutorProvider,
          this.appComponent.A2.o));

    // One single provider and one set (appComponent.b2) feed uw. The resulting swProvider then
    // backs both tr and wr.
    iu1 xwSetBuilder = fu1.a(1, 1);

    xwSetBuilder.b.add(appComponent.b2);
    xwSetBuilder.a.add(this.xwProvider);

    this.xwSetProvider = xwSetBuilder.a();
    this.swProvider = memoized(new uw(this.xwSetProvider, this.scheduleProvider));

    this.ivProviderD = new tr(this.swProvider, (ju1) g71.a);
    this.ivProviderE = new ps(this.serviceProvider, (ju1) g71.a);
    this.ivSetProviderA = memoized(new nn(this.responseProvider, (ju1) g71.a, requestJsonProvider));

    // This is the ten-entry iv builder: seven single providers and three sets, including
    // ivSetProviderA. It feeds jv, which becomes correlatorProvider.
    iu1 ivSetBuilder = fu1.a(7, 3);

    ivSetBuilder.a.add(appComponent.X1);
    ivSetBuilder.a.add(appComponent.Y1);
    ivSetBuilder.b.add(appComponent.Z1);
    ivSetBuilder.b.add(appComponent.a2);
    ivSetBuilder.a.add(this.ivProviderA);
    ivSetBuilder.a.add(this.ivProviderB);
    ivSetBuilder.a.add(this.ivProviderC);
    ivSetBuilder.a.add(this.ivProviderD);
    ivSetBuilder.a.add(this.ivProviderE);
    ivSetBuilder.b.add(this.ivSetProviderA);

    this.ivSetProviderB = ivSetBuilder.a();
    // correlatorProvider must exist before oqProvider below, and d(), f() and g() return or pack
    // it.
    this.correlatorProvider = memoized(new jv(this.ivSetProviderB));

    // r00Provider feeds ls, then a one-plus-one set with appComponent.c2, then p00. The result,
    // settingsProvider, is read by sessionProvider, by h() and by e().
    this.r00Provider =
        memoized(new q00(this.scheduleProvider, this.appComponent.A2.L));

    this.o00Provider = new ls(this.r00Provider, (ju1) g71.a);

    iu1 o00SetBuilder = fu1.a(1, 1);

    o00SetBuilder.b.add(appComponent.c2);
    o00SetBuilder.a.add(this.o00Provider);

    this.o00SetProvider = o00SetBuilder.a();
    this.settingsProvider = memoized(new p00(this.o00SetProvider));

    this.kwProviderA = memoized(new zs(this.taskExecutorProvider, this.appComponent.A2.o));
    this.kwProviderB = new wr(this.swProvider, (ju1) g71.a);

    // Two single kw providers plus appComponent.h2 feed lw. jwProvider is the second aggregator
    // that oqProvider needs.
    iu1 kwSetBuilder = fu1.a(2, 1);

    kwSetBuilder.b.add(appComponent.h2);
    kwSetBuilder.a.add(this.kwProviderA);
    kwSetBuilder.a.add(this.kwProviderB);

    this.kwSetProvider = kwSetBuilder.a();
    this.jwProvider = memoized(new lw(this.kwSetProvider));

    // oqProvider is assigned only after scheduleProvider, correlatorProvider and jwProvider. It in
    // turn feeds fwSetProviderA and g52SetProviderA, and createSignalsBundle wraps it with nd.f.
    this.oqProvider =
        memoized(new rq(this.scheduleProvider, this.correlatorProvider, this.jwProvider));

    this.fwProvider = memoized(new ht(this.signalStore, this.contextProvider));

    // rrProvider depends on bannerProvider and is paired with signalStore in o2ProviderA.
    this.rrProvider = memoized(new ur(this.bannerProvider));
    this.o2ProviderA = new bt(this.signalStore, this.rrProvider);
    this.o2ProviderB = memoized(new ct(this.taskExecutorProvider, this.appComponent.A2.o));

    iu1 o2SetBuilder = fu1.a(2, 1);

    o2SetBuilder.b.add(appComponent.m2);
    o2SetBuilder.a.add(this.o2ProviderA);
    o2SetBuilder.a.add(this.o2ProviderB);

    this.o2SetProvider = o2SetBuilder.a();
    this.nwProvider = memoized(new tw(this.o2SetProvider));

    // This builder has zero single providers, so its only content is appComponent.n2.
    iu1 s2SetBuilder = fu1.a(0, 1);

    s2SetBuilder.b.add(appComponent.n2);

    this.s2SetProvider = s2SetBuilder.a();
    this.x00Provider = memoized(new f10(this.s2SetProvider));

    this.yxProvider = memoized(new dt(moduleProvider, (ju1) g71.a, this.moduleConfigProvider));

    // Even with a single entry and no sets, yxProvider goes through a builder, so zx still
    // receives a Set provider. The tu builder below does the same.
    iu1 yxSetBuilder = fu1.a(1, 0);

    yxSetBuilder.a.add(this.yxProvider);
    this.yxSetProvider = yxSetBuilder.a();
    this.uxProvider = memoized(new zx(this.yxSetProvider));

    this.evProviderA = memoized(new ws(taskExecutorProvider, this.appComponent.A2.o));
    this.evProviderB = new ms(this.serviceProvider, (ju1) g71.a);

    iu1 evSetBuilder = fu1.a(2, 1);

    evSetBuilder.b.add(appComponent.o2);
    evSetBuilder.a.add(this.evProviderA);
    evSetBuilder.a.add(this.evProviderB);

    this.evSetProvider = evSetBuilder.a();
    // bvProvider is left unwrapped. Here it is consumed only by the memoized wuProvider.
    this.bvProvider = new cv(this.evSetProvider);

    this.tuProvider = memoized(new xs(moduleProvider, (ju1) g71.a, this.moduleConfigProvider));

    iu1 tuSetBuilder = fu1.a(1, 0);

    tuSetBuilder.a.add(this.tuProvider);
    this.tuSetProvider = tuSetBuilder.a();
    this.wuProvider =
        memoized(new fv(this.bvProvider, this.tuSetProvider, (ju1) g71.a));

    // Although created from adModule, op yields a Set, so below it goes into list b, not list a.
    this.fwSetProviderA = new op(adModule, this.oqProvider);

    this.fwProviderA = new qp(adModule, this.clientProvider);

    this.fwProviderB =
        new lp(adModule,
          this.appComponent.V,
          this.appComponent.A2.h,
          this.scheduleProvider, this.appComponent.a0);

    this.fwProviderC = new os(this.serviceProvider, (ju1) g71.a);

    // The fw builder has eight single providers and four sets, in the same slot order that
    // createSignalsBundle fills its twelve entries.
    iu1 fwSetBuilder = fu1.a(8, 4);

    fwSetBuilder.a.add(appComponent.d2);
    fwSetBuilder.a.add(appComponent.e2);
    fwSetBuilder.a.add(appComponent.f2);
    fwSetBuilder.b.add(appComponent.q2);
    fwSetBuilder.b.add(appComponent.r2);
    fwSetBuilder.b.add(appComponent.s2);
    fwSetBuilder.a.add(appComponent.g2);
    fwSetBuilder.b.add(this.fwSetProviderA);
    fwSetBuilder.a.add(this.fwProviderA);
    fwSetBuilder.a.add(this.fwProviderB);
    fwSetBuilder.a.add(this.fwProvider);
    fwSetBuilder.a.add(this.fwProviderC);
    this.fwSetProviderB = fwSetBuilder.a();

    // bwProvider turns the twelve-entry fw set into the bw value that adRendererProvider consumes.
    this.bwProvider =
        new ip(
          adModule, this.fwSetProviderB);

    this.stringProvider =
        new qr(this.adRequestModule);

    this.zzbqmProvider = new ku(this.scheduleProvider, this.stringProvider, this.appComponent.Z0);
    // rs.a takes seven inputs in the same order that h() uses to build wq by hand.
    this.adRendererProvider = rs.a(this.networkProvider, this.scheduleProvider, this.signalProvider, this.bwProvider, this.appComponent.t2, zzbqmProvider, this.taskExecutorProvider);

    this.r31Provider = new kp(adModule);
    this.uqProvider = new jp(adModule);

    // deferredFactory must exist before sessionProvider, because ep takes it as an input.
    // apProvider then depends on sessionProvider, and gp0 depends on apProvider, which closes the
    // loop.
    xt1 deferredFactory = new xt1<>();
    this.zzcwzProvider = deferredFactory;

    this.sessionProvider =
        new ep(this.adRendererProvider,
          this.appComponent.V,
          this.r31Provider, this.viewProvider,
          this.infoProvider, this.uqProvider,
          this.appComponent.u2,
          this.settingsProvider, deferredFactory, this.appComponent.A2.o);

    this.apProvider = new mp(adModule, this.sessionProvider);
    // The session graph depends on this provider, so its delegate is bound only now.
    xt1.a(deferredFactory, new gp0(this.appComponent.V, this.appComponent.p2, this.appComponent.a0, this.apProvider));

    this.g52SetProviderA =
        new pp(
          adModule, this.oqProvider);

    // lbProvider is unwrapped, but sqProvider memoizes its vq wrapper. g52ProviderA reads that
    // through rp.
    this.lbProvider = new sp(adModule, this.appComponent.m, this.appComponent.a0);
    this.sqProvider = memoized(new vq(this.lbProvider));
    this.g52ProviderA = new rp(this.adModule, this.sqProvider, (ju1) g71.a);

    this.g52SetProviderB =
    memoized(new rn(
        this.responseProvider, (ju1) g71.a, this.requestJsonProvider));

    // One single provider (g52ProviderA) and three sets (y2, g52SetProviderA, g52SetProviderB)
    // feed k00 through g52SetProviderC.
    iu1 g52SetBuilder = fu1.a(1, 3);

    g52SetBuilder.b.add(appComponent.y2);
    g52SetBuilder.b.add(this.g52SetProviderA);
    g52SetBuilder.a.add(this.g52ProviderA);
    g52SetBuilder.b.add(this.g52SetProviderB);
    this.g52SetProviderC = g52SetBuilder.a();

    this.i00Provider =
        memoized(new k00(this.appComponent.V, this.g52SetProviderC, this.scheduleProvider));

    // hbProvider takes listenerSet from this instance and is also an input of cProvider. Both are
    // passed to adPipelineProvider.
    this.hbProvider =
        memoized(lu.a(
          this.listenerSet,
          this.appComponent.V,
          this.appComponent.A2.h,
          this.scheduleProvider,
          this.appComponent.A2.j0));

    this.cProvider = memoized(new ts(this.eventRegistry, this.appComponent.V, this.hbProvider));

    this.vxProvider =
        new up(adModule, this.appComponent.i1);

    // One single entry from up plus the set appComponent.z2 feed sx as qxProvider.
    iu1 vxSetBuilder = fu1.a(1, 1);

    vxSetBuilder.b.add(appComponent.z2);
    vxSetBuilder.a.add(this.vxProvider);

    this.vxSetProvider = vxSetBuilder.a();
    this.qxProvider = memoized(new sx(this.vxSetProvider));

    // adPipelineProvider is assigned last because nine of its seventeen inputs are providers built
    // earlier in this constructor.
    this.adPipelineProvider =
        memoized(ia0.a(
          this.rewardProvider, this.bannerProvider, this.appComponent.x2,
          this.nwProvider, this.appComponent.l2, this.appComponent.A2.o,
          this.i00Provider, this.responseProvider, this.cProvider, this.signalProvider, this.hbProvider,
          this.appComponent.A2.I, this.qxProvider,
          this.appComponent.A2.K, this.appComponent.A2.L, this.appComponent.A2.M, this.appComponent.A2.n));
  }

  // Wraps a provider so that its value is created once and then reused.
  private static ju1 memoized(ju1 provider) {
    // The instanceof check returns an already wrapped provider as is, so wrapping twice never
    // nests one zt1 inside another.
    return provider instanceof zt1 ? provider : new zt1<>(provider);
  }

  @Override
  public final zzcvs f() {
    // The eight provider values come from memoized or app-level providers. createSignalsBundle
    // builds a new bw on every call.
    return new zzcvs(rewardProvider.get(), correlatorProvider.get(), bannerProvider.get(), createSignalsBundle(), this.appComponent.l2.get(), nwProvider.get(), x00Provider.get(), uxProvider.get(), wuProvider.get());
  }

  @Override
  public final zzcvm g() {
    // The nine arguments match f exactly, in the same order; only the constructed type differs.
    return new zzcvm(rewardProvider.get(), correlatorProvider.get(), bannerProvider.get(), createSignalsBundle(), this.appComponent.l2.get(), nwProvider.get(), x00Provider.get(), uxProvider.get(), wuProvider.get());
  }

  @Override
  public final ap h() {
    // The wq arguments follow the rs.a order from the constructor. The request-module values come
    // from the static sr.a, nr.a and qr.a accessors, and the fourth slot is a fresh
    // createSignalsBundle result.
    wq renderer = new wq(sr.a(this.adRequestModule), nr.a(this.adRequestModule), this.signalProvider.get(), createSignalsBundle(), this.appComponent.i_3.m, new zzbqm(nr.a(this.adRequestModule), qr.a(this.adRequestModule), this.appComponent.Z0.get()), this.taskExecutorProvider.get());
    Context context = this.appComponent.V.get();
    // The fields c, b, d and a of adModule are read directly, in place of the unwrapped
    // r31Provider, viewProvider, infoProvider and uqProvider.
    r31 r31Value = this.adModule.c;
    i.f.b.b.e.n.p.c.L0(r31Value, "Cannot return null from a non-@Nullable @Provides method");
    View view = this.adModule.b;
    i.f.b.b.e.n.p.c.L0(view, "Cannot return null from a non-@Nullable @Provides method");
    bi info = this.adModule.d;
    uq uqValue = this.adModule.a;
    i.f.b.b.e.n.p.c.L0(uqValue, "Cannot return null from a non-@Nullable @Provides method");
    // The arguments line up position by position with the ep constructor used for sessionProvider.
    // The deferred zzcwzProvider goes in the ninth slot, so h() relies on the constructor having
    // bound it.
    return ep.a(
        renderer,
        context,
        r31Value,
        view,
        info,
        uqValue,
        x20.a(this.appComponent.j),
        this.settingsProvider.get(),
        zt1.b(this.zzcwzProvider),
        this.appComponent.A2.o.get());
  }

  /**
   * The size 12 equals eight single adds plus four set adds. The order follows the fw builder's
   * slots: d2, e2 and f2, then three sets, g2, the oq set, and four single entries.
   */
  public final bw createSignalsBundle() {
    tc1 signals = qc1.A(12);
    signals.a(this.appComponent.d2.get());
    signals.a(this.appComponent.e2.get());
    signals.a(this.appComponent.f2.get());
    // The appComponent.B value is converted by ld0.a using c71.a(). The result fills the first set
    // slot.
    Set appSignals = ld0.a((ud0) this.appComponent.B.get(), c71.a());
    i.f.b.b.e.n.p.c.L0(appSignals, "Cannot return null from a non-@Nullable @Provides method");
    signals.d(appSignals);
    Set<j00<fw>> componentSignals = this.appComponent.i_3.e;
    i.f.b.b.e.n.p.c.L0(componentSignals, "Cannot return null from a non-@Nullable @Provides method");
    signals.d(componentSignals);
    // The empty set fills the third set slot, which appComponent.s2 occupies in the fw builder.
    Set noSignals = Collections.emptySet();
    i.f.b.b.e.n.p.c.L0(noSignals, "Cannot return null from a non-@Nullable @Provides method");
    signals.d(noSignals);
    signals.a(this.appComponent.g2.get());
    // The singleton pairs the memoized oqProvider value with nd.f, in the slot where the fw
    // builder adds fwSetProviderA.
    Set correlatorSignals = Collections.singleton(new j00<>(oqProvider.get(), nd.f));
    i.f.b.b.e.n.p.c.L0(correlatorSignals, "Cannot return null from a non-@Nullable @Provides method");
    signals.d(correlatorSignals);
    signals.a(new j00<>(clientProvider.get(), nd.e));
    // gp is built from the current context and values from app and request modules. These inputs
    // differ from those that lp receives in the constructor.
    signals.a(new j00<>(new gp(this.appComponent.V.get(),
        ak.a(this.appComponent.A2.b),
        nr.a(this.adRequestModule),
        ju.a(this.appComponent.b)), nd.f));
    signals.a(fwProvider.get());
    signals.a(new j00<>(this.serviceProvider.get(), c71.a()));
    // adModule.a receives the built set from e() and produces the returned bundle.
    bw bundle = this.adModule.a(signals.e());
    i.f.b.b.e.n.p.c.L0(bundle, "Cannot return null from a non-@Nullable @Provides method");
    return bundle;
  }

  @Override
  public final kv a() {
    // Returns the rv aggregator over the lv signal set.
    return signalProvider.get();
  }

  @Override
  public final qv b() {
    // Returns the aw aggregator, which is also an input of rrProvider and of f and g.
    return bannerProvider.get();
  }

  @Override
  public final ou c() {
    // Returns the qu aggregator over the seven-entry n92 set.
    return rewardProvider.get();
  }

  @Override
  public final hv d() {
    // Returns the jv aggregator over the ten-entry iv set.
    return correlatorProvider.get();
  }

  @Override
  public final n00 e() {
    // Returns the p00 value built from the o00 set.
    return settingsProvider.get();
  }
}
