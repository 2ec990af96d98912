// Code ad position: shows the code of its first ad in the span apjs_<PositionID>. The published file has a backslash before each double quote, so none stands outside the comment that holds the data.
(function() {
	function data() {
//"${Data}
	}
	var pid = '${PositionID}', ctx = '${ContextPath}', span = document.getElementById('apjs_' + pid), dq = String.fromCharCode(34);
	if (!span) return;
	// The comment is read back and, when the quotes were escaped, unescaped before it runs.
	var text = /\/\/(.*)/.exec(data.toString())[1];
	new Function(text.charAt(0) == '\\' ? text.substring(2).split('\\' + dq).join(dq) : text.substring(1))();
	function hit(id, event) {
		new Image().src = ctx + 'advertise/hitcount?Type=AD&Event=' + event + '&ADID=' + id + '&ADPositionID=' + pid
				+ '&SiteID=${SiteID}&URL=' + encodeURIComponent(location.href);
	}
	function show(ads) {
		var ad = ads && ads.length ? ads[0] : window['default' + pid];
		if (!ad) return;
		span.innerHTML = JSON.parse(ad.AdContent).Code;
		// Scripts set through innerHTML do not run: each is replaced by a new one that does.
		var scripts = span.getElementsByTagName('script');
		for (var i = 0; i < scripts.length; i++) {
			var s = document.createElement('script');
			if (scripts[i].src) s.src = scripts[i].src;
			s.text = scripts[i].text;
			scripts[i].parentNode.replaceChild(s, scripts[i]);
		}
		hit(ad.ID, 'Show');
	}
	var q = '';
	for (var k in window) if (k.indexOf('zcmsad_params_') == 0) q += '&' + k.substring(14) + '=' + encodeURIComponent(window[k]);
	if (!q) return show(window['advjson' + pid]);
	var s = document.createElement('script');
	s.src = ctx + 'advertise/dataaction?pid=' + pid + '&type=${StrategyType}' + q;
	s.onload = function() { show(window['advjson' + pid]); };
	span.appendChild(s);
})();
